/*
 * Builds a LocationServiceImpl whose only dependency, a permission controller, is taken from the
 * untagged binding of the Kodein context.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import ru.obrorio.flighttaxi.services.location.LocationServiceImpl

internal object LocationServiceImplFactory : (NoArgSimpleBindingKodein<*>) -> LocationServiceImpl {
    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): LocationServiceImpl {
        return LocationServiceImpl(
            permissionController = with(kodein) { instance(tag = null) }
        )
    }
}
