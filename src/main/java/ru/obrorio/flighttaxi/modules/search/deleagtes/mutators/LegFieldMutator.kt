/*
 * Contract for returning a copy of a search leg with the field chosen by an input type set to a
 * value.
 */
package ru.obrorio.flighttaxi.modules.search.deleagtes.mutators

import ru.obrorio.flighttaxi.modules.search.PointInputType
import ru.obrorio.flighttaxi.modules.search.models.SearchLeg

interface LegFieldMutator {
  fun mutateLegsField(oldLeg: SearchLeg, input: PointInputType, value: Any): SearchLeg
}
