/*
 * Reads an EmptyLegSubscription from a JSON object. Snake_case keys map to seven locals, nested
 * values go to the date, airport, city and string readers, and only id is required.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import java.util.Date
import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert
import ru.obrorio.flighttaxi.services.network.DateKodable

/**
 * Parsable object map:
 * <pre>
 *  ┏ EmptyLegSubscription object {}
 *  ┣━━ departureDateFrom property Date?
 *  ┣━━ departureAirport property Airport?
 *  ┣━━ arrivalCity property City?
 *  ┣━━ departureCity property City?
 *  ┣━━ departureDateTo property Date?
 *  ┣━━ id property String
 *  ┗━━ arrivalAirport property Airport?
 * </pre>
 */
internal object EmptyLegSubscriptionKodable : IKodable<EmptyLegSubscription> {

    /**
     * Key order in the JSON does not matter. Each known key fills its local as it arrives, a
     * repeated key overwrites the earlier value, and unknown keys are skipped.
     */
    override fun readValue(reader: JsonReader): EmptyLegSubscription {

        // All locals start null, so any optional key absent from the input reaches the constructor
        // as null.
        var pDepartureDateFrom: Date? = null
        var pDepartureAirport: Airport? = null
        var pArrivalCity: City? = null
        var pDepartureCity: City? = null
        var pDepartureDateTo: Date? = null
        var pId: String? = null
        var pArrivalAirport: Airport? = null

        reader.iterateObject { label ->
            when (label) {
                "departure_date_from" -> pDepartureDateFrom = DateKodable.readValueOrNull(reader)
                "departure_airport" -> pDepartureAirport = AirportKodable.readValueOrNull(reader)
                "arrival_city" -> pArrivalCity = CityKodable.readValueOrNull(reader)
                "departure_city" -> pDepartureCity = CityKodable.readValueOrNull(reader)
                "departure_date_to" -> pDepartureDateTo = DateKodable.readValueOrNull(reader)
                "id" -> pId = StringKodable.readValueOrNull(reader)
                "arrival_airport" -> pArrivalAirport = AirportKodable.readValueOrNull(reader)

                else -> reader.skipValue()
            }
        }

        // Only id is checked. If it is missing or null, the !! below throws, while the other six
        // fields may stay null.
        propertyAssert(pId, "id", "ru.obrorio.flighttaxi.services.network.models.res.EmptyLegSubscription")

        // The l-prefixed copies fix each value's non-null or nullable type before construction.
        val lDepartureDateFrom: Date? = pDepartureDateFrom
        val lDepartureAirport: Airport? = pDepartureAirport
        val lArrivalCity: City? = pArrivalCity
        val lDepartureCity: City? = pDepartureCity
        val lDepartureDateTo: Date? = pDepartureDateTo
        val lId: String = pId!!
        val lArrivalAirport: Airport? = pArrivalAirport

        // The constructor's init derives dateString and subscriptionOnAllDirections from these
        // values right away.
        return EmptyLegSubscription(
            id = lId,
            departureCity = lDepartureCity,
            departureAirport = lDepartureAirport,
            arrivalCity = lArrivalCity,
            arrivalAirport = lArrivalAirport,
            departureDateFrom = lDepartureDateFrom,
            departureDateTo = lDepartureDateTo
        )
    }
}
