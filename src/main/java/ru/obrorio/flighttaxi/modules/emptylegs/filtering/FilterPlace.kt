package ru.obrorio.flighttaxi.modules.emptylegs.filtering

/**
 * A place chosen in the filter: the shown name and the id sent as the query value (an airport's
 * ICAO code or a city id).
 */
data class FilterPlace(val cityName: String, val id: String?) {
    override fun toString() = cityName
}
