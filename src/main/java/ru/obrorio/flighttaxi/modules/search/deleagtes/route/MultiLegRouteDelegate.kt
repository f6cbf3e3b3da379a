/*
 * Holds an editable multi-leg route as Compose state, starting with two empty legs, and publishes
 * a new list on every edit so observers see the change. Field edits and leg edits go through the
 * delegated LegFieldMutator and LegMutator. changeLeg also makes the following leg depart from the
 * edited leg's arrival, and clears that leg's departure date or time when it falls within 6 hours
 * of the edited departure. Legs can be appended from the last arrival or deleted, with the
 * following leg relinked to its new predecessor.
 */
package ru.obrorio.flighttaxi.modules.search.deleagtes.route

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.github.torrerix.kodatimes.hours

import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime

import ru.obrorio.flighttaxi.modules.search.PointInputType
import ru.obrorio.flighttaxi.modules.search.deleagtes.mutators.LegFieldMutator
import ru.obrorio.flighttaxi.modules.search.deleagtes.mutators.LegFieldMutatorDelegate
import ru.obrorio.flighttaxi.modules.search.deleagtes.mutators.LegMutator
import ru.obrorio.flighttaxi.modules.search.deleagtes.mutators.LegMutatorDelegate
import ru.obrorio.flighttaxi.modules.search.models.SearchLeg
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.SearchLocation

class MultiLegRouteDelegate: SearchRouteDelegate, LegMutator by LegMutatorDelegate(),
    LegFieldMutator by LegFieldMutatorDelegate() {
    /**
     * Two empty legs are the starting route, and clearRoute restores exactly this shape.
     */
    private val mutableSearchState: MutableState<List<SearchLeg>> = mutableStateOf(
        listOf(
            SearchLeg.empty,
            SearchLeg.empty
        )
    )
    override val searchState: State<List<SearchLeg>> get() = mutableSearchState

    /**
     * Private overload that works on one leg value; the public overload below picks the leg by
     * index and calls this.
     */
    private fun changeLegsField(oldLeg: SearchLeg, input: PointInputType, value: Any): SearchLeg {
        return mutateLegsField(oldLeg, input, value)
    }

    override fun changeLegsField(legIndex: Int, input: PointInputType, value: Any) {
        // Copies into an array so one slot can be replaced; an out-of-range legIndex throws before
        // any state changes.
        val legs = searchState.value.toMutableList().toTypedArray()

        legs[legIndex] = changeLegsField(legs[legIndex], input, value)

        mutableSearchState.value = legs.toList()
    }

    // Resets the leg's departure time (or date and time) if it departs no later than 6 hours after the given time.
    private fun copyLegToDepartureDateTime(
        time: DateTime,
        leg: SearchLeg
    ): SearchLeg {
        val leastAllowed = time.plus(6.hours)

        return leg.departureDateTime?.let {
            when {
                // Example: reference 10:00 on day D gives 16:00 D, and a leg at 14:00 D loses only
                // its time; reference 21:00 D gives 03:00 D+1, and a leg at 23:00 D loses date and
                // time because the dates differ.
                it <= leastAllowed -> {
                    when {
                        leastAllowed.toLocalDate() == it.toLocalDate() -> leg.copy(
                            departureTime = null
                        )
                        else -> {
                            leg.copy(
                                departureDate = null,
                                departureTime = null
                            )
                        }
                    }
                }
                else -> leg
            }
        } ?: leg
    }

    /**
     * Builds a reference date-time from the new value and the other half taken from prevLeg, then
     * checks leg against it.
     */
    private fun handleDepartureDateTime(
        leg: SearchLeg,
        prevLeg: SearchLeg,
        input: PointInputType,
        value: Any
    ): SearchLeg {
        var newLeg: SearchLeg = leg

        when (input) {
            PointInputType.date -> {
                // A value of the wrong type leaves the leg unchanged.
                value as? LocalDate ?: return leg

                val currentDepartureTime = prevLeg.departureTime

                newLeg = copyLegToDepartureDateTime(
                    leg = newLeg,
                    time = value.toDateTime(currentDepartureTime ?: LocalTime.MIDNIGHT)
                )
            }
            PointInputType.time -> {
                val time = value as? LocalTime ?: return leg

                val currentDepartureDate = prevLeg.departureDate
                // Without a date on prevLeg no reference instant exists, so the leg is left as is.
                val departureDateTime = currentDepartureDate?.toDateTime(time)
                    ?: return leg

                newLeg = copyLegToDepartureDateTime(
                    leg = leg,
                    time = departureDateTime
                )
            }
            else -> return leg
        }

        return newLeg
    }

    override fun changeLeg(
        index: Int,
        input: PointInputType,
        value: Any
    ) {
        val legs = searchState.value.toMutableList().toTypedArray()
        val oldLeg = legs[index]

        // The first leg has no predecessor, so mutateLeg gets null for index 0.
        val prevLeg = legs.getOrNull(index - 1)
        val mutatedLeg = mutateLeg(oldLeg, prevLeg, input, value)

        // The last leg has no successor. For every other index the next leg is relinked to depart
        // from the edited leg's arrival, whatever input was changed.
        legs.getOrNull(index + 1)?.let {
            legs[index + 1] = handleDepartureDateTime(
                it,
                mutatedLeg,
                input,
                value
            ).copy(departure = mutatedLeg.arrival)
        }

        legs[index] = mutatedLeg

        mutableSearchState.value = legs.toList()
    }

    /**
     * Keeps the first leg's other fields but drops all later legs, leaving exactly two.
     */
    override fun setStartLocation(location: SearchLocation) {
        val copy = searchState.value.first().copy(departure = location)
        mutableSearchState.value = listOf(copy, SearchLeg.empty)
    }

    override fun clearRoute() {
        mutableSearchState.value = listOf(
            SearchLeg.empty,
            SearchLeg.empty
        )
    }

    override fun riseToCity() {
        mutableSearchState.value = searchState.value.map { it.changeToCityIfPossible() }
    }

    /**
     * The list is stored as given, with no relinking of departures to arrivals.
     */
    override fun setRoute(legs: List<SearchLeg>, isForced: Boolean) {
        mutableSearchState.value = legs
    }

    fun addAnotherFlight() {
        // last() throws on an empty route; the new leg departs where the last one arrives, e.g.
        // after B→C it starts at C.
        val lastLeg = searchState.value.last()

        mutableSearchState.value = mutableSearchState.value + listOf(
            SearchLeg(departure = lastLeg.arrival)
        )
    }

    fun deleteFlight(legIndex: Int) {
        val oldValue = searchState.value

        // List minus removes the first leg equal to this one, so with equal legs, such as two
        // empty ones, an earlier duplicate is the one removed.
        val value = (oldValue - oldValue[legIndex]).toTypedArray()

        // After removal the slot holds the leg that followed the deleted one. Example: deleting
        // index 1 from A→B, B→C, C→D leaves A→B, C→D, which becomes A→B, B→D.
        if (legIndex in 1 until value.size) {
            val currentLeg = value[legIndex]
            val prevLeg = value[legIndex - 1]

            value[legIndex] = currentLeg.copy(
                departure = prevLeg.arrival
            )
        }

        mutableSearchState.value = value.toList()
    }
}
