/*
 * Holds the empty-leg search filter: route, date interval, passengers, price range, aircraft
 * classes and a subscription flag. It derives display values (price text, active filter count,
 * emptiness) and maps itself onto request parameters. It can also be rebuilt from string extras of
 * an Intent.
 */
package ru.obrorio.flighttaxi.modules.emptylegs.filtering.states

import android.content.Intent

import org.joda.time.LocalDate

import pro.sollarex.shu.kodable.encoder

import ru.obrorio.flighttaxi.modules.emptylegs.filtering.FilterPlace
import ru.obrorio.flighttaxi.modules.profile.composecomponents.subscriptionscalendar.CalendarInterval
import ru.obrorio.flighttaxi.services.network.ExcludeDateKodeble
import ru.obrorio.flighttaxi.services.network.models.EmptyLegListRequestParameters

data class FilterState(
    val from: FilterPlace? = null,
    val to: FilterPlace? = null,
    val interval: CalendarInterval? = null,
    val pax: Int? = null,
    val priceFrom: Int? = null,
    val priceTo: Int? = null,
    val selectClasses: List<String> = emptyList(),
    val isSubscribed: Boolean = false
) {

    /**
     * Joins whichever price bounds are set, so 100 and 500 give "€ 100 - 500", only 100 gives "€
     * 100", and neither gives null.
     */
    val priceString = listOfNotNull(priceFrom, priceTo).takeIf { it.isNotEmpty() }?.let {
        "\u20ac ${it.joinToString(separator = " - ")}"
    }

    /**
     * Counts each set filter once: a non-empty class list adds 1 whatever its size, and a true
     * isSubscribed adds 1, so from, to and two classes give 3.
     */
    val filterCount = listOfNotNull(
        from,
        to,
        interval,
        pax,
        priceFrom,
        priceTo,
        selectClasses.takeIf { it.isNotEmpty() },
        if (isSubscribed) true else null
    ).size

    /**
     * Checks the same eight fields filterCount counts, so it is true exactly when filterCount is
     * 0.
     */
    val isEmpty: Boolean
        get() = from == null &&
                to == null &&
                interval == null &&
                pax == null &&
                selectClasses.isEmpty() &&
                priceFrom == null &&
                priceTo == null &&
                isSubscribed.not()


    /**
     * Overwrites only the filter fields on a copy of initParameters and keeps the rest;
     * isSubscribed is not passed. Encoded dates have their double-quote characters stripped.
     */
    fun toQueryParameters(initParameters: EmptyLegListRequestParameters) : EmptyLegListRequestParameters {
        val dateStart = interval?.start?.toDate()?.let {
            ExcludeDateKodeble.encoder.encode(it)?.replace("\"","")
        }
        // A missing end date falls back to the start date, giving a single-day range.
        val dateEnd = interval?.end?.toDate()?.let {
            ExcludeDateKodeble.encoder.encode(it)?.replace("\"","")
        } ?: dateStart
        return initParameters.copy(
            from = from?.id,
            to = to?.id,
            dateFrom = dateStart,
            dateTo = dateEnd,
            priceMin = priceFrom,
            priceMax = priceTo,
            classes = selectClasses,
            pax = pax
        )
    }

    companion object {
        /**
         * Returns null when none of the extras are present. A place is built only when both its
         * city name and id are present. LocalDate.parse and toInt throw on malformed strings. When
         * any extra is present, pax defaults to 1 and an interval is always built, even from null
         * dates.
         */
        fun fromIntent(intent: Intent): FilterState? {
            val cityNameFrom = intent.extras?.getString(cityNameFromKey)
            val cityNameTo = intent.extras?.getString(cityNameToKey)
            val fromPlaceId = intent.extras?.getString(fromKey)
            val from = if (cityNameFrom != null && fromPlaceId != null) {
                FilterPlace(
                    cityName = cityNameFrom,
                    id = fromPlaceId
                )
            } else null

            val toPlaceId = intent.extras?.getString(toKey)
            val to = if (cityNameTo != null && toPlaceId != null) {
                FilterPlace(
                    cityName = cityNameTo,
                    id = toPlaceId
                )
            } else null

            val dateFrom = intent.extras?.getString(dateFromKey)?.let {
                LocalDate.parse(it)
            }
            val dateTo = intent.extras?.getString(dateToKey)?.let {
                LocalDate.parse(it)
            }
            val pax = intent.extras?.getString(paxKey)
            val priceMin = intent.extras?.getString(priceFromKey)
            val priceMax = intent.extras?.getString(priceToKey)

            // Spaces are removed before splitting, so "A, B" becomes ["A","B"].
            val classes = intent.extras?.getString(classesKey)?.replace(" ", "")?.split(",")

            val isNotEmpty = listOf(
                cityNameFrom,
                cityNameTo,
                fromPlaceId,
                from,
                toPlaceId,
                to,
                dateFrom,
                dateTo,
                pax,
                priceMin,
                priceMax,
                classes
            ).any { it != null }

            return if (isNotEmpty) FilterState(
                from = from,
                to = to,
                interval = CalendarInterval(start = dateFrom, end = dateTo),
                pax = pax?.toInt() ?: 1,
                priceFrom = priceMin?.toInt(),
                priceTo = priceMax?.toInt(),
                selectClasses = classes ?: emptyList(),
                isSubscribed = false
            ) else null
        }

        /**
         * Every key, including the numeric ones, is read as a String extra.
         */
        private const val cityNameFromKey = "city_name_from"
        private const val cityNameToKey = "city_name_to"
        private const val fromKey = "from_id"
        private const val toKey = "to_id"
        private const val dateFromKey = "date_from"
        private const val dateToKey = "date_to"
        private const val paxKey = "pax"
        private const val priceFromKey = "price_min"
        private const val priceToKey = "price_max"
        private const val classesKey = "classes"
    }
}
