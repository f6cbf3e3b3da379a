/*
 * Holds a country record as read from JSON, with a fixed sample instance.
 */
package ru.obrorio.flighttaxi.services.network.models.res

data class Country(
    val iso3: String,
    val name: String,
    val isActive: Boolean,
) {

    companion object {
        val mock = Country("RU", "Russia", true)
    }

}
