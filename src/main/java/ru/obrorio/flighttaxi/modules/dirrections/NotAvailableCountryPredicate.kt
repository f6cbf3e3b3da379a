/*
 * Tells whether a search location's country counts as not available.
 */
package ru.obrorio.flighttaxi.modules.dirrections

import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.SearchLocation

internal object NotAvailableCountryPredicate {

    operator fun invoke(location: SearchLocation?): Boolean {
        // Any null along the chain counts as not available, as does isActive being false.
        return location?.city?.country?.isActive != true
    }
}
