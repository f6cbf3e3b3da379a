/*
 * Holds the arrival and departure locations and works out, once at construction, whether the route
 * is available and which countries are inactive.
 */
package ru.obrorio.flighttaxi.ui.customviews.legdetailsviews

import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.LocationDescription

data class AirportsLocationHolder(
    val arrivalLocation: LocationDescription,
    val departureLocation: LocationDescription
) {
    val routIsAvailable: Boolean = arrivalLocation.isCountryActive || departureLocation.isCountryActive
    /**
     * The set keeps only one of two equal countries, so a shared one is named once; a null country
     * or a null name is dropped.
     */
    val unattendedCountries: List<String> = setOf(arrivalLocation.cityLocation?.country, departureLocation.cityLocation?.country)
        .filter { it?.isActive == false }.mapNotNull { it?.name }
}
