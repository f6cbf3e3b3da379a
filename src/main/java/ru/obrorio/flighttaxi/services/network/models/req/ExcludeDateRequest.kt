/*
 * Carries the departure, arrival and optional previous leg of a request that is later written out
 * as JSON.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import ru.obrorio.flighttaxi.services.network.models.res.LocationSelector

class ExcludeDateRequest(
    val departure: LocationSelector,
    val arrival: LocationSelector,
    val previousLeg: Leg? = null,
) {

    /**
     * Snapshot read by the serializer, exposing previousLeg under the name previous_leg.
     */
    inner class Out {
        val departure: LocationSelector = this@ExcludeDateRequest.departure
        val arrival: LocationSelector = this@ExcludeDateRequest.arrival
        val previous_leg: Leg? = this@ExcludeDateRequest.previousLeg
    }
}
