/*
 * Holds a route in Compose state that starts as one empty leg, and applies each edit by mapping
 * over the legs and writing back a whole new list. Leg edits go through the mutateLeg and
 * mutateLegsField overrides, which forward to LegMutatorDelegate and LegFieldMutatorDelegate.
 * setRoute, changeLeg and changeLegsField call the parent's childrenWasChanged after writing the
 * state. setStartLocation, clearRoute and riseToCity only write the state.
 */
package ru.obrorio.flighttaxi.modules.search.deleagtes.route

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import ru.obrorio.flighttaxi.modules.search.PointInputType
import ru.obrorio.flighttaxi.modules.search.deleagtes.mutators.LegFieldMutator
import ru.obrorio.flighttaxi.modules.search.deleagtes.mutators.LegFieldMutatorDelegate
import ru.obrorio.flighttaxi.modules.search.deleagtes.mutators.LegMutator
import ru.obrorio.flighttaxi.modules.search.deleagtes.mutators.LegMutatorDelegate
import ru.obrorio.flighttaxi.modules.search.models.SearchLeg
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.SearchLocation

internal class SingleLegRouteDelegate(private val parentDelegate: RouteDelegateImpl) : SearchRouteDelegate, LegMutator, LegFieldMutator {
    private val legMutatorDelegate = LegMutatorDelegate()
    private val legFieldMutatorDelegate = LegFieldMutatorDelegate()

    /**
     * Starts with a single SearchLeg.empty; searchState exposes this same object as read-only
     * State.
     */
    private val mutableSearchState: MutableState<List<SearchLeg>> = mutableStateOf(listOf(SearchLeg.empty))
    override val searchState: State<List<SearchLeg>> = mutableSearchState

    override fun setRoute(legs: List<SearchLeg>, isForced: Boolean) {
        mutableSearchState.value = legs
        parentDelegate.childrenWasChanged(this)
    }

    /**
     * Only the leg at index is rebuilt. An index outside the list leaves every leg as it is, yet
     * the list is still replaced and the parent still called; with one leg, index 1 changes
     * nothing.
     */
    override fun changeLeg(index: Int, input: PointInputType, value: Any) {
        val legs = searchState.value.mapIndexed { idx, leg ->
            if (index == idx) leg.changeLeg(input, value) else leg
        }

        mutableSearchState.value = legs
        parentDelegate.childrenWasChanged(this)
    }

    override fun changeLegsField(legIndex: Int, input: PointInputType, value: Any) {
        val legs = searchState.value.mapIndexed { idx, leg ->
            if (legIndex == idx) leg.changeLegsField(input, value) else leg
        }

        mutableSearchState.value = legs
        parentDelegate.childrenWasChanged(this)
    }

    override fun setStartLocation(location: SearchLocation) {
        // Every leg in the list gets the new departure, not only the first one.
        val legs = searchState.value.map { it.copy(departure = location) }
        mutableSearchState.value = legs
    }

    override fun clearRoute() {
        // Resets to one empty leg, the same as the initial state.
        mutableSearchState.value = listOf(SearchLeg.empty)
    }

    override fun riseToCity() {
        val legs = searchState.value.map { it.changeToCityIfPossible() }
        mutableSearchState.value = legs
    }

    override fun mutateLeg(oldLeg: SearchLeg, prevLeg: SearchLeg?, inputType: PointInputType, value: Any): SearchLeg {
        return legMutatorDelegate.mutateLeg(oldLeg, prevLeg, inputType, value)
    }

    override fun mutateLegsField(oldLeg: SearchLeg, input: PointInputType, value: Any): SearchLeg {
        return legFieldMutatorDelegate.mutateLegsField(oldLeg, input, value)
    }

    /**
     * No previous leg is passed to the mutator here, so mutateLeg receives null for prevLeg.
     */
    private fun SearchLeg.changeLeg(inputType: PointInputType, value: Any): SearchLeg {
        return mutateLeg(this, null, inputType, value)
    }

    private fun SearchLeg.changeLegsField(inputType: PointInputType, value: Any): SearchLeg {
        return mutateLegsField(this, inputType, value)
    }
}
