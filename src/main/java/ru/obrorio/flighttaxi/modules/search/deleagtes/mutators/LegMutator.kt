/*
 * Contract for updating one field of a search leg from an input, with the previous leg available
 * for rules that depend on date.
 */
package ru.obrorio.flighttaxi.modules.search.deleagtes.mutators

import ru.obrorio.flighttaxi.modules.search.PointInputType
import ru.obrorio.flighttaxi.modules.search.models.SearchLeg

interface LegMutator {
  fun mutateLeg(
    oldLeg: SearchLeg,
    prevLeg: SearchLeg?,
    inputType: PointInputType,
    value: Any
  ): SearchLeg
}
