/*
 * Updates a search leg from one input, and returns the old leg unchanged when the value has the
 * wrong type. Location, time and passenger inputs each replace one field. A date input also checks
 * the departure time against the previous leg and against the earliest time allowed on that date.
 */
package ru.obrorio.flighttaxi.modules.search.deleagtes.mutators

import com.github.torrerix.kodatimes.hours
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import ru.obrorio.flighttaxi.modules.search.PointInputType
import ru.obrorio.flighttaxi.modules.search.models.SearchLeg
import ru.obrorio.flighttaxi.modules.search.time.calculateFirstAvailableTime
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.SearchLocation

class LegMutatorDelegate : LegMutator {

  override fun mutateLeg(
    oldLeg: SearchLeg,
    prevLeg: SearchLeg?,
    inputType: PointInputType,
    value: Any
  ): SearchLeg {
    return when (inputType) {
      PointInputType.from -> (value as? SearchLocation)?.let {
        oldLeg.copy(departure = it)
      } ?: oldLeg


      PointInputType.to -> (value as? SearchLocation)?.let {
        oldLeg.copy(arrival = it)
      } ?: oldLeg

      PointInputType.date -> (value as? LocalDate)?.let { date ->

        val defaultTime = date.takeIf {
          it == DateTime.now().plusHours(12).toLocalDate()
        }?.let {
          calculateFirstAvailableTime()
        } ?: LocalTime.MIDNIGHT

        // the time is dropped when the previous leg's departure plus 6 hours falls after it
        val newLegTime = if (prevLeg
            ?.let { it.departureDateTime?.plus(6.hours()) }
            ?.isAfter(date.toDateTime(oldLeg.departureTime)) == true
        ) {
          // For example, a previous leg at 22:00 on day D plus 6 hours is 04:00 on D+1, so a 03:00
          // time on D+1 is cleared.
          null
        } else {
          // A time earlier than defaultTime is raised to it. An equal, later or null time is kept.
          oldLeg.departureTime?.takeIf { it.isBefore(defaultTime) }?.let { defaultTime } ?: oldLeg.departureTime
        }

        oldLeg.copy(
          departureDate = date,
          departureTime = newLegTime
        )
      } ?: oldLeg

      // A time input is not checked against the previous leg or against defaultTime.
      PointInputType.time -> (value as? LocalTime)?.let {
        oldLeg.copy(departureTime = it)
      } ?: oldLeg

      PointInputType.pax -> (value as? Int)?.let {
        oldLeg.copy(pax = it)
      } ?: oldLeg
    }
  }
}
