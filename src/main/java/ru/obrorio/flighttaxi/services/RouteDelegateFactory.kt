/*
 * Builds a RouteDelegateImpl from a LocationService and an airports repository, both resolved
 * untagged from the binding's dkodein.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

import ru.obrorio.flighttaxi.modules.search.deleagtes.route.RouteDelegateImpl

object RouteDelegateFactory: (NoArgSimpleBindingKodein<*>) -> RouteDelegateImpl {
    override fun invoke(singleton: NoArgSimpleBindingKodein<*>): RouteDelegateImpl {
        // The repository is requested by its IAirportsRepository interface, so the delegate gets
        // whatever is bound to that interface. That need not be the concrete AirportsRepository
        // that AirportsRepositoryFactory returns.
        return RouteDelegateImpl(
            locationService = singleton.dkodein.Instance(type = TT(RouteDelegateFactoryLocationServiceType()), tag = null),
            airportRepository = singleton.dkodein.Instance(type = TT(RouteDelegateFactoryAirportsRepositoryType()), tag = null)
        )
    }
}
