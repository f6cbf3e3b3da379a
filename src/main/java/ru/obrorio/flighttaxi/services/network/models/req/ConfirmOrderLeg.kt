/*
 * Holds one leg of an order to confirm and exposes it as a RoutePointViewModel. Display values
 * such as tail number, aircraft name, passenger count and change state come from the nested
 * aircraft, changes and passenger list.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import java.util.Date
import ru.obrorio.flighttaxi.services.network.models.res.AircraftWithImages
import ru.obrorio.flighttaxi.services.network.models.res.Airport
import ru.obrorio.flighttaxi.services.network.models.res.OrderLegHandling
import ru.obrorio.flighttaxi.services.network.models.res.Passenger

class ConfirmOrderLeg(
  val id: String,
  override val departure: Airport,
  override val arrival: Airport,
  override val pax: Int,
  override val date: Date?,
  val passengers: List<Passenger>,
  override val arrivalDate: Date?,
  override val airwayTime: String?,
  override val status: LegStatus,
  override val luggage: Int,
  val aircraft: AircraftWithImages?,
  val changes: LegChanges?,
  val handling: OrderLegHandling?,
): RoutePointViewModel {

  /**
   * Each airport uses its IATA code and falls back to ICAO, so IATA "AAA" to an ICAO-only "BBBB"
   * gives "AAA - BBBB".
   */
  val legsIata: String = (departure.iata ?: departure.icao)
    .plus(" - ").plus(
      arrival.iata ?: arrival.icao
    )

  override val tailNumber: String?
    get() = aircraft?.tailNumber
  override val aircraftName: String?
    get() = aircraft?.type?.name
  override val registeredPassengerCount: Int
    get() = passengers.count()
  /**
   * A null changes object counts as no changes.
   */
  override val hasChanges: Boolean
    get() = changes?.hasChanges ?: false
  /**
   * True only when the passenger list size equals pax exactly, so both too few and too many
   * passengers give false.
   */
  val isPassengerFilled: Boolean
    get() = passengers.count() == pax
}
