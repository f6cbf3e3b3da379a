package ru.obrorio.flighttaxi.modules.purchase.emptyleg

import org.joda.time.DateTime
import org.joda.time.LocalTime
import ru.obrorio.flighttaxi.services.network.models.res.Airport

/**
 * What the flight card of the empty-leg offer shows: both airports, the departure instant when
 * known, and the flight time as a time of day.
 */
data class EmptyLegFlightVM(
    val departureAirport: Airport,
    val arrivalAirport: Airport,
    val departureDateTime: DateTime?,
    val airwayTime: LocalTime,
)
