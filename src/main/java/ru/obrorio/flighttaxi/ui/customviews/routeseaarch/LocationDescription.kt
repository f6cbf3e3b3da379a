/*
 * Describes a chosen location, an airport or a city, by names, coordinates and selector, and keeps
 * the source CityLocation beside them. Two flags are derived from these fields when the object is
 * built.
 */
package ru.obrorio.flighttaxi.ui.customviews.routeseaarch

import ru.obrorio.flighttaxi.services.network.models.res.CityLocation
import ru.obrorio.flighttaxi.services.network.models.res.LatLng
import ru.obrorio.flighttaxi.services.network.models.res.LocationSelector

data class LocationDescription(
    val airportCode: String?,
    val airportName: String?,
    val countryName: String?,
    val cityName: String,
    val location: LatLng,
    val selector: LocationSelector?,
    val citySelectorId: String?,
    val cityLocation: CityLocation?
) {
    /**
     * True only when a city selector id exists, this location's own selector has no cityId, and
     * the city has more than one airport; airportsCount 2 gives true, while 1 or a null count
     * gives false.
     */
    val possibleRiseToCity =
        citySelectorId != null && selector?.cityId == null && cityLocation?.selector?.airportsCount?.let { it > 1 } == true
    /**
     * False whenever cityLocation or its country flag is missing.
     */
    val isCountryActive: Boolean = cityLocation?.country?.isActive ?: false

    // Equality ignores citySelectorId and cityLocation
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LocationDescription

        if (airportCode != other.airportCode) return false
        if (airportName != other.airportName) return false
        if (countryName != other.countryName) return false
        if (cityName != other.cityName) return false
        if (location != other.location) return false
        if (selector != other.selector) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same six fields as equals, combined with multiplier 31, so equal objects always
        // hash equal.
        var result = airportCode?.hashCode() ?: 0
        result = 31 * result + (airportName?.hashCode() ?: 0)
        result = 31 * result + (countryName?.hashCode() ?: 0)
        result = 31 * result + cityName.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + (selector?.hashCode() ?: 0)
        return result
    }
}
