/*
 * Kodein binding factory that builds an ApiService from the RemoteConfig in the container, so
 * RemoteConfig must be bound before this resolves.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import ru.obrorio.flighttaxi.core.config.RemoteConfig
import ru.obrorio.flighttaxi.services.network.ApiService

internal object ApiServiceBinding : (NoArgSimpleBindingKodein<*>) -> ApiService {
    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): ApiService {
        return ApiService(kodein.instance<RemoteConfig>())
    }
}
