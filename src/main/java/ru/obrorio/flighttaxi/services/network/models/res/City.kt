/*
 * City name with its Country and TimeZone; mock combines their own mock instances.
 */
package ru.obrorio.flighttaxi.services.network.models.res

data class City(
    val name: String,
    val country: Country,
    val timezone: TimeZone
) {
    companion object {
        val mock = City("Moscow", Country.mock, TimeZone.mock)
    }
}
