/*
 * Models a hot offer and derives display strings from its airports, departure window, status and
 * ttl. Titles, dates and the expiry flag are computed once at construction from the constructor
 * values. canChooseFlightDate is recomputed on every read.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import com.github.torrerix.kodatimes.toDateTime
import com.github.torrerix.kodatimes.toLocalDate

import java.util.Date

import org.joda.time.Minutes

class HotOffer(
    val id: String,
    val companyId: String,
    val departure: Airport,
    val arrival: Airport,
    val departureDateFrom: Date, val departureDateTo: Date,

    val airwayTime: String,
    val airwayTimeLocal: String,
    val aircraft: AircraftWithImages,

    val paxMin: Int,
    val paxMax: Int,

    val priceMin: Price,

    val image: String,

    val subscribed: Boolean,

    val status: EmptyLegStatus,
    val ttl: Long
) {
    /**
     * Compares calendar dates only, so 09:00 and 18:00 on the same day give true.
     */
    val hasEqualsDepartureDates =
        departureDateFrom.toLocalDate() == departureDateTo.toLocalDate()

    /**
     * Shows the IATA code, falling back to ICAO when IATA is null.
     */
    private val departureTitle =
        "${departure.city.name}(${departure.iata ?: departure.icao})"

    private val arrivalTitle =
        "${arrival.city.name}(${arrival.iata ?: arrival.icao})"

    private val departureDateFromString =
        departureDateFrom.toDateTime().toString("dd MMM")

    private val departureDateToString =
        departureDateTo.toDateTime().toString("dd MMM")

    /**
     * Compares the formatted "dd MMM" strings, so the same day and month in different years
     * collapse into a single date.
     */
    val availableDatesString =
        if (departureDateFromString == departureDateToString) {
            departureDateFromString
        } else {
            "$departureDateFromString - $departureDateToString"
        }

    val routeTitle =
        "$departureTitle → $arrivalTitle"

    val toolbarTitle =
        "${departure.city.name} → ${arrival.city.name}"

    /**
     * True when ttl is zero or negative, or when the status is anything other than New.
     */
    val isExpire =
        ttl <= 0 || status != EmptyLegStatus.New

    /**
     * Requires a window of at least 15 minutes; for example, 10:00 to 10:14 gives 14 minutes, so
     * the result is false.
     */
    val canChooseFlightDate: Boolean
        get() = Minutes.minutesBetween(departureDateFrom.toDateTime(), departureDateTo.toDateTime()).minutes >= 15

    companion object {
        const val placeholderRoute = "London – Rome"

        const val placeholderDateAndClass = "27.04 - 28.05, Midclass"

        const val placeholderPax = "    Up to 8"

        const val placeholderPrice = "15 200 €"
    }

    inner class Out(
        val id: String = this@HotOffer.id,
        val company_id: String = this@HotOffer.companyId
    )
}
