/*
 * Builds a NetworkReachabilityServiceImpl from a connectivity manager and an app value resolved
 * through Kodein, under different tags.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import ru.obrorio.flighttaxi.App
import ru.obrorio.flighttaxi.services.networkreachibility.NetworkReachabilityServiceImpl

internal object NetworkReachabilityServiceImplFactory : (NoArgSimpleBindingKodein<*>) -> NetworkReachabilityServiceImpl {
    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): NetworkReachabilityServiceImpl {
        return NetworkReachabilityServiceImpl(
            connectivityManager = with(kodein) { instance(tag = null) },
            app = with(kodein) {
                // The app argument is resolved from the binding tagged with App, so that tagged
                // binding must exist.
                instance(tag = App)
            }
        )
    }
}
