/*
 * Sets one field of a search leg by copying the leg, with the value cast to the type that field
 * needs.
 */
package ru.obrorio.flighttaxi.modules.search.deleagtes.mutators

import org.joda.time.LocalDate
import org.joda.time.LocalTime
import ru.obrorio.flighttaxi.modules.search.PointInputType
import ru.obrorio.flighttaxi.modules.search.models.SearchLeg
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.SearchLocation

class LegFieldMutatorDelegate : LegFieldMutator {

  override fun mutateLegsField(oldLeg: SearchLeg, input: PointInputType, value: Any): SearchLeg {
    // The casts are plain casts, so a value of the wrong type throws ClassCastException. As a
    // returned expression, this when must cover every PointInputType.
    return when (input) {
      PointInputType.from -> oldLeg.copy(departure = value as SearchLocation)
      PointInputType.to -> oldLeg.copy(arrival = value as SearchLocation)
      PointInputType.date -> oldLeg.copy(departureDate = value as LocalDate)
      PointInputType.time -> oldLeg.copy(departureTime = value as LocalTime)
      PointInputType.pax -> oldLeg.copy(pax = value as Int)
    }
  }
}
