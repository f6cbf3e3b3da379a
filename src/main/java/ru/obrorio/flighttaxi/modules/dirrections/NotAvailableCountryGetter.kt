/*
 * Looks up the country of a search location's city.
 */
package ru.obrorio.flighttaxi.modules.dirrections

import ru.obrorio.flighttaxi.services.network.models.res.Country
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.SearchLocation

internal object NotAvailableCountryGetter {

    /**
     * Returns null when the location, its city or the city's country is null.
     */
    operator fun invoke(location: SearchLocation?): Country? = location?.city?.country
}
