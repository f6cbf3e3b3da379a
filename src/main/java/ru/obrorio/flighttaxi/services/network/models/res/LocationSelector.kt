/*
 * Holds an optional city id, airport ICAO code and airport count.
 */
package ru.obrorio.flighttaxi.services.network.models.res

data class LocationSelector(
  val cityId: String?,
  val airportIcao: String?,
  val airportsCount: Int?
)
