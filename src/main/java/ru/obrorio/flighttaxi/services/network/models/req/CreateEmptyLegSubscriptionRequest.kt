/*
 * Request for an empty-leg subscription with four optional filters: departure and arrival
 * locations, and a departure date window given by its lower and upper bounds. The inner Out class
 * exposes the same values under the snake_case names that the JSON writer uses.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import java.util.Date
import ru.obrorio.flighttaxi.services.network.models.res.LocationSelector

class CreateEmptyLegSubscriptionRequest(
    val departure: LocationSelector?,
    val arrival: LocationSelector?,
    val departureDateFrom: Date?,
    val departureDateTo: Date?
) {
    // Snapshot of the request using the wire (snake_case) property names
    inner class Out {
        /**
         * Out reads the outer vals when it is constructed, so each instance mirrors the request
         * exactly.
         */
        val departure = this@CreateEmptyLegSubscriptionRequest.departure
        val arrival = this@CreateEmptyLegSubscriptionRequest.arrival
        val departure_date_from = this@CreateEmptyLegSubscriptionRequest.departureDateFrom
        val departure_date_to = this@CreateEmptyLegSubscriptionRequest.departureDateTo
    }
}
