/*
 * Carries departure, arrival, a required date and an optional previous leg. It differs from
 * ExcludeDateRequest only by the date.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import java.util.Date

import ru.obrorio.flighttaxi.services.network.models.res.LocationSelector

class ExcludeTimeRequest(
    val departure: LocationSelector,
    val arrival: LocationSelector,
    val date: Date,
    val previousLeg: Leg? = null,
) {

    /**
     * Serializer-facing snapshot that renames previousLeg to previous_leg and keeps the other
     * names unchanged.
     */
    inner class Out {
        val departure: LocationSelector = this@ExcludeTimeRequest.departure
        val arrival: LocationSelector = this@ExcludeTimeRequest.arrival
        val date: Date = this@ExcludeTimeRequest.date
        val previous_leg: Leg? = this@ExcludeTimeRequest.previousLeg
    }
}
