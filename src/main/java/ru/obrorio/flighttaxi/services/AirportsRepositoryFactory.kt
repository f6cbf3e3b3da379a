/*
 * Supplies a new AirportsRepository to a Kodein binding.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein

import ru.obrorio.flighttaxi.services.repositories.airports.AirportsRepository

object AirportsRepositoryFactory: (NoArgSimpleBindingKodein<*>) -> AirportsRepository {
    /**
     * The binding context is ignored, since the repository takes no constructor arguments.
     */
    override fun invoke(singleton: NoArgSimpleBindingKodein<*>): AirportsRepository {
        return AirportsRepository()
    }
}
