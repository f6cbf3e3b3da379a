/*
 * Reads a ConfirmOrderLeg from a JSON object; this codec only reads and does not write. Each known
 * key is decoded into a nullable local through its matching Kodable, and unknown keys are skipped.
 * The seven required properties are then checked by name. The leg is built with !! on those seven,
 * while the optional ones are passed through exactly as read.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import java.util.Date
import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.IntKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert
import ru.obrorio.flighttaxi.services.network.DateKodable
import ru.obrorio.flighttaxi.services.network.models.res.AircraftWithImages
import ru.obrorio.flighttaxi.services.network.models.res.AircraftWithImagesKodable
import ru.obrorio.flighttaxi.services.network.models.res.Airport
import ru.obrorio.flighttaxi.services.network.models.res.AirportKodable
import ru.obrorio.flighttaxi.services.network.models.res.OrderLegHandling
import ru.obrorio.flighttaxi.services.network.models.res.OrderLegHandlingKodable
import ru.obrorio.flighttaxi.services.network.models.res.Passenger
import ru.obrorio.flighttaxi.services.network.models.res.PassengerKodable

object ConfirmOrderLegKodable : IKodable<ConfirmOrderLeg> {
  override fun readValue(reader: JsonReader): ConfirmOrderLeg {

    // These locals are the values handed to the constructor. They are filled from the vars below
    // only after the required checks have run.
    val _id: String?
    val _departure: Airport?
    val _arrival: Airport?
    val _pax: Int?
    val _date: Date?
    val _passengers: List<Passenger>?
    val _arrivalDate: Date?
    val _airwayTime: String?
    val _status: LegStatus?
    val _luggage: Int?
    val _aircraft: AircraftWithImages?
    val _changes: LegChanges?
    val _handling: OrderLegHandling?

    var id: String? = null
    // Filled from the "departure_airport" key; arrival comes from "arrival_airport".
    var departure: Airport? = null
    var arrival: Airport? = null
    var pax: Int? = null
    // Filled from "departure_date", not from a key named "date".
    var date: Date? = null
    // Decoded as a whole JSON array through PassengerKodable.list.
    var passengers: List<Passenger>? = null
    var arrivalDate: Date? = null
    var airwayTime: String? = null
    var status: LegStatus? = null
    var luggage: Int? = null
    var aircraft: AircraftWithImages? = null
    var changes: LegChanges? = null
    var handling: OrderLegHandling? = null

    // Keys may arrive in any order, and a key that appears twice keeps its last decoded value.
    reader.iterateObject {
      when (it) {
        "id" -> id = readValueOrNull(StringKodable, reader)
        "departure_airport" -> departure = readValueOrNull(AirportKodable, reader)
        "arrival_airport" -> arrival = readValueOrNull(AirportKodable, reader)
        "passengers" -> passengers = readValueOrNull(PassengerKodable.list, reader)
        "aircraft" -> aircraft = readValueOrNull(AircraftWithImagesKodable, reader)
        "departure_date" -> date = readValueOrNull(DateKodable, reader)
        "airway_time" -> airwayTime = readValueOrNull(StringKodable, reader)
        "pax" -> pax = readValueOrNull(IntKodable, reader)
        "luggage" -> luggage = readValueOrNull(IntKodable, reader)
        "status" -> status = readValueOrNull(LegStatusKodable, reader)
        "changes" -> changes = readValueOrNull(LegChangesKodable, reader)
        "handling" -> handling = readValueOrNull(OrderLegHandlingKodable, reader)
        "arrival_date" -> arrivalDate = readValueOrNull(DateKodable, reader)

        else ->
          reader.skipValue()
      }
    }

    // Only id, departure, arrival, pax, passengers, status and luggage are checked here. The
    // remaining six properties may stay null.
    id.propertyAssert("id", "ru.obrorio.flighttaxi.services.network.models.req.ConfirmOrderLeg")
    departure.propertyAssert("departure", "ru.obrorio.flighttaxi.services.network.models.req.ConfirmOrderLeg")
    arrival.propertyAssert("arrival", "ru.obrorio.flighttaxi.services.network.models.req.ConfirmOrderLeg")
    pax.propertyAssert("pax", "ru.obrorio.flighttaxi.services.network.models.req.ConfirmOrderLeg")
    passengers.propertyAssert("passengers", "ru.obrorio.flighttaxi.services.network.models.req.ConfirmOrderLeg")
    status.propertyAssert("status", "ru.obrorio.flighttaxi.services.network.models.req.ConfirmOrderLeg")
    luggage.propertyAssert("luggage", "ru.obrorio.flighttaxi.services.network.models.req.ConfirmOrderLeg")

    @Suppress("CAST_NEVER_SUCCEEDS")
    _id = id
    @Suppress("CAST_NEVER_SUCCEEDS")
    _departure = departure
    @Suppress("CAST_NEVER_SUCCEEDS")
    _arrival = arrival
    @Suppress("CAST_NEVER_SUCCEEDS")
    _pax = pax
    // Optional fields are copied without a check, so a key missing from the JSON leaves them null.
    _date = date
    @Suppress("CAST_NEVER_SUCCEEDS")
    _passengers = passengers
    _arrivalDate = arrivalDate
    _airwayTime = airwayTime
    @Suppress("CAST_NEVER_SUCCEEDS")
    _status = status
    @Suppress("CAST_NEVER_SUCCEEDS")
    _luggage = luggage
    _aircraft = aircraft
    _changes = changes
    _handling = handling

    // Each !! throws NullPointerException if its value is still null, so it depends on the checks
    // above having run first.
    return ConfirmOrderLeg(
      id = _id!!,
      departure = _departure!!,
      arrival = _arrival!!,
      pax = _pax!!,
      date = _date,
      passengers = _passengers!!,
      arrivalDate = _arrivalDate,
      airwayTime = _airwayTime,
      status = _status!!,
      luggage = _luggage!!,
      aircraft = _aircraft,
      changes = _changes,
      handling = _handling,
    )
  }
}
