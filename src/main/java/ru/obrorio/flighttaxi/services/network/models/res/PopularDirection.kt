/*
 * Holds one direction's endpoints, image and minimum price; names join as "Moscow - Sochi".
 */
package ru.obrorio.flighttaxi.services.network.models.res

class PopularDirection(
    val departure: CityLocation,
    val arrival: CityLocation,
    val image: String,
    val minPrice: Price
) {
    fun getDirectionPointsName(): String = "${departure.name} - ${arrival.name}"
}
