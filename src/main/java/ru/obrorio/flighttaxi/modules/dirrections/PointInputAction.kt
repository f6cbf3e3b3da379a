/*
 * Maps each tapped point input field to the matching search form screen on the given object, which
 * must implement SearchFormDelegate. From and to open location search, pax opens passenger
 * settings, date opens the calendar and time opens the time picker.
 */
package ru.obrorio.flighttaxi.modules.dirrections

import ru.obrorio.flighttaxi.modules.dirrections.delegates.SearchFormDelegate
import ru.obrorio.flighttaxi.modules.search.PointInputType
import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx

internal class PointInputAction(private val bone: AnalyticsPhalanx) : (PointInputType) -> Unit {
    override fun invoke(type: PointInputType) {
        when (type) {
            PointInputType.from -> (bone as SearchFormDelegate).presentDepartureLocationSearch()
            PointInputType.to -> (bone as SearchFormDelegate).presentArrivalLocationSearch()
            PointInputType.pax -> (bone as SearchFormDelegate).presentPaxSettings()
            PointInputType.date -> (bone as SearchFormDelegate).presentCalendar()
            PointInputType.time -> (bone as SearchFormDelegate).presentTimePicker()
            else -> return
        }
    }
}
