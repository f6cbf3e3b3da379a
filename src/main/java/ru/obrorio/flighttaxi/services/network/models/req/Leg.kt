/*
 * Describes one requested flight leg between two locations, with passenger and luggage counts.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import java.util.Date

import ru.obrorio.flighttaxi.services.network.models.res.LocationSelector

data class Leg(val departure: LocationSelector, val arrival: LocationSelector, val pax: Int, val luggage: Int, val date: Date) {
    /**
     * Declared outside the constructor, so the data class's equals, hashCode, copy and toString
     * ignore it.
     */
    var previousLeg: Leg? = null
}
