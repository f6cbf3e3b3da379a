/*
 * Describes one route leg with departure and arrival airports, optional dates, airway time and
 * load counts. Aircraft name, tail number, passenger count, status and change flag get defaults of
 * null, Active or false.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import ru.obrorio.flighttaxi.services.network.models.res.Airport
import java.util.Date

interface RoutePointViewModel {
    val aircraftName: String? get() = null
    val arrival: Airport

    val departure: Airport

    val date: Date?

    val arrivalDate: Date?

    val airwayTime: String?

    val tailNumber: String? get() = null
    val registeredPassengerCount: Int? get() = null

    val pax: Int?

    val luggage: Int?

    val status: LegStatus get() = LegStatus.Active

    val hasChanges: Boolean get() = false
}
