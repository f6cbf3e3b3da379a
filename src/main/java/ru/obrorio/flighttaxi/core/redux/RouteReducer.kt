/*
 * Applies route-editing actions to the route part of AppState, whose legs are an ordered list of
 * RouteFragment objects. Each fragment carries a location selector and description plus pax, date
 * and luggage. Several branches mutate the legs list held by the incoming state and then wrap it
 * in a copied state. Branches that change which locations make up the route usually replace the
 * third AppState component with a fresh Suggest and set the ninth to null. PaleteController is
 * shared with other code: this reducer reads it, resets it or decrements its index. Any unmatched
 * action returns the state unchanged.
 */
package ru.obrorio.flighttaxi.core.redux

import org.joda.time.DateTime
import ru.obrorio.flighttaxi.modules.map.MarkerStyleHolder
import ru.obrorio.flighttaxi.modules.map.PaleteController
import ru.obrorio.flighttaxi.services.network.models.res.LocationSelector
import ru.obrorio.flighttaxi.services.network.models.res.PopularDirection
import ru.obrorio.flighttaxi.services.network.models.res.descriptionFromCity
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.LocationDescription
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.data.SelectionData

class RouteReducer : Reducer {
    override fun reduce(state: AppState, action: Action): AppState =
        when (action) {
            is SetPopularDirection -> {
                // Both endpoints come from the direction's cities, and each fragment's selector is
                // taken from the description built here.
                val arrivalAirport = action.direction.arrival.descriptionFromCity()
                val departureAirport = action.direction.departure.descriptionFromCity()
                // The whole route is replaced by exactly two fragments, departure first with
                // palette entry 0 and arrival with entry 1, so any earlier legs are dropped.
                state.copy(
                    route = RouteState(
                        listOf(
                            RouteFragment(
                                PaleteController.get(0),
                                selector = departureAirport.selector,
                                airportDescription = departureAirport
                            ),
                            RouteFragment(
                                PaleteController.get(1),
                                selector = arrivalAirport.selector,
                                airportDescription = arrivalAirport
                            )
                        ).toMutableList()
                    )
                )
            }
            is SetStartLocationOfRoute -> {
                // This is the same list object the incoming state holds, so the adds and the
                // replacement below change it in place.
                val newLegs = state.route.legs
                // An empty route becomes a start fragment A holding the location, followed by an
                // empty fragment B for the next point.
                if (newLegs.isEmpty()) {
                    newLegs.add(
                        RouteFragment(
                            markerStyle = MarkerStyleHolder.A,
                            selector = action.location.selector,
                            airportDescription = action.location
                        )
                    )
                    newLegs.add(
                        RouteFragment(
                            markerStyle = MarkerStyleHolder.B
                        )
                    )
                } else if (!newLegs.first()
                        .isFill
                ) {
                    // Only a first fragment whose isFill is false is overwritten; if it is true
                    // the action leaves the legs as they were.
                    newLegs[0] =
                        RouteFragment(
                            markerStyle = MarkerStyleHolder.A,
                            selector = action.location.selector,
                            airportDescription = action.location
                        )
                }
                state.copy(
                    route = state.route.copy(
                        legs = newLegs
                    )
                )
            }
            is SetRouteFragment -> {
                // The plus operator builds a new list with the fragment appended after the current
                // last leg.
                val legs = state.route.copy().legs + action.airport
                // the ninth AppState field is reset to null
                state.copy(
                    state.route.copy(
                        legs = legs.toMutableList()
                    ),
                    state.component2(),
                    Suggest(),
                    state.component4(),
                    state.component5(),
                    state.component6(),
                    state.component7(),
                    state.component8(),
                    null
                )
            }
            is SetAirportLocationToConcreteRouteFragment -> {
                //set selected airport
                val airport = state.route.legs[action.indexOfFragment].copy(
                    pax = null,
                    date = null,
                    selector = action.selector,
                    airportDescription = action.description,
                    selectionData = action.selectionData
                )

                //remove following legs
                val array: ArrayList<RouteFragment> = mutableListOf<RouteFragment>() as ArrayList<RouteFragment>
                // Trimming works on this separate copy, so the legs list of the incoming state is
                // not touched here.
                array.addAll(state.route.legs)
                if (array.size > action.indexOfFragment + 1) {
                    val list: MutableList<RouteFragment> = mutableListOf()
                    // The cut keeps indices up to the edited one, or up to 1 when index 0 is
                    // edited. Example: 5 legs and index 2 keep 0..2, while index 0 keeps 0..1.
                    array.forEachIndexed { index, legFragment ->
                        if(index > (if(action.indexOfFragment == 0) action.indexOfFragment + 1 else action.indexOfFragment)) list.add(legFragment)
                    }

                    // Removal matches by identity, so the same object also placed at a kept index
                    // would be removed too.
                    list.forEach {legFragment ->
                        array.removeAll { it === legFragment }
                    }
                    // The fragment that now ends the route loses its pax and date.
                    array[array.size - 1] = array.last().copy(
                        pax = null,
                        date = null,
                    )
                }

                //Если выбран 1й аэропорт, сбросить стиль, pax и дату второго, иначе pax и дату предыдущего

                if (action.indexOfFragment == 0)
                    // Editing index 0 requires a fragment at index 1; its marker style, pax and
                    // date are cleared, otherwise the previous fragment keeps its style and only
                    // loses pax and date.
                    array[action.indexOfFragment + 1] = state.route.legs[action.indexOfFragment + 1].copy(
                        markerStyle = null,
                        pax = null,
                        date = null
                    )
                else
                    array[action.indexOfFragment - 1] = state.route.legs[action.indexOfFragment - 1].copy(
                        markerStyle = state.route.legs[action.indexOfFragment - 1].markerStyle,
                        pax = null,
                        date = null,
                    )

                // Written after the neighbour reset, so the edited index always ends up holding
                // the new airport, with pax and date null.
                array[action.indexOfFragment] = airport
                // the ninth AppState field is reset to null
                state.copy(
                    state.route.copy(
                        legs = array
                    ),
                    state.component2(),
                    Suggest(),
                    state.component4(),
                    state.component5(),
                    state.component6(),
                    state.component7(),
                    state.component8(),
                    null
                )
            }
            is SetNewRoute -> state.copy(
                route = RouteState(action.newRoute.toMutableList())
            )
            is SetAdditionalInfoToConcreteFragment -> {
                // The fragment at the given index takes the new pax, date and luggage; its
                // location is unchanged.
                val info = state.route.legs[action.indexOfFragment].copy(
                    pax = action.pax,
                    date = action.date,
                    luggage = action.luggage
                )
                //удаление лишних после
                val array: ArrayList<RouteFragment> = mutableListOf<RouteFragment>() as ArrayList<RouteFragment>
                array.addAll(state.route.legs)
                // Only the fragment right after the edited one is kept. Example: 4 legs and index
                // 1 keep indices 0..2; if the index is already the last one, nothing is cut.
                if (array.size > action.indexOfFragment + 1) {
                    val list: MutableList<RouteFragment> = mutableListOf()
                    array.forEachIndexed { index, legFragment ->
                        if(index > action.indexOfFragment + 1) list.add(legFragment)
                    }
                    // Removal here goes by position, so an equal fragment at a kept index stays.
                    array.subList(action.indexOfFragment + 2, array.size).clear()
                    // The kept following fragment, at index plus 1, has its pax and date cleared.
                    array[array.size - 1] = array.last().copy(
                        pax = null,
                        date = null
                    )
                }

                // Assigned last, so the edited fragment keeps its new data even when it is itself
                // the last one.
                array[action.indexOfFragment] = info
                state.copy(
                    route = state.route.copy(
                        legs = array
                    ),
                    orderSuggest = Suggest()
                )
            }
            is RemoveLastRouteFragment -> {
                // PaleteController's color index is shared, so it is stepped back by one for the
                // removed fragment.
                PaleteController.currentColorIndex -= 1
                val lastElement = state.route.legs.last()
                // A data class copy is shallow, so this is still the list held by the incoming
                // state and the removal below changes it.
                val legs = state.route.copy().legs
                legs.removeAll { it === lastElement }
                // Needs at least two legs beforehand; with one, the list is empty here and last()
                // throws.
                legs[legs.size - 1] = legs.last().copy(
                    pax = null,
                    date = null
                )
                // the ninth AppState field is reset to null
                state.copy(
                    state.route.copy(
                        legs = legs.toMutableList()
                    ),
                    state.component2(),
                    state.component3(),
                    state.component4(),
                    state.component5(),
                    state.component6(),
                    state.component7(),
                    state.component8(),
                    null
                )
            }
            is SetFlyBackRouteFragment -> {
                // The first fragment's selector and description are copied into the last fragment,
                // so the route ends where it began.
                val pointA =
                    state.route.legs.first().selector
                val flyBackData = state.route.legs.first().airportDescription
                val legs = state.route.legs
                // The list of the incoming state is changed in place, and toMutableList below then
                // gives the new state its own copy.
                legs[legs.size - 1] =
                    state.route.legs.last().copy(
                        selector = pointA,
                        airportDescription = flyBackData
                    )
                state.copy(
                    route = state.route.copy(
                        legs = legs.toMutableList()
                    )
                )
            }
            is ClearRouteState -> {
                // The reset runs before the fragments are built, so both of them take
                // currentPalette as it stands after the reset.
                PaleteController.reset()
                // the ninth AppState field is reset to null
                state.copy(
                    state.route.copy(
                        legs =
                        mutableListOf(
                            RouteFragment(PaleteController.currentPalette),
                            RouteFragment(PaleteController.currentPalette)
                        )
                    ),
                    state.component2(),
                    Suggest(),
                    state.component4(),
                    state.component5(),
                    state.component6(),
                    state.component7(),
                    state.component8(),
                    null
                )
            }
            is ClearLastRouteFragmentData -> {
                state.copy(
                    route = state.route.copy(
                        legs =
                        state.route.legs.apply {
                            // apply changes the existing list before it is copied; on an empty
                            // route last() throws.
                            this[this.size - 1] = this.last().copy(
                                pax = null,
                                date = null
                            )
                        }.toMutableList()
                    )
                )
            }
            is SetCitySelectorToAllAppropriateLeg -> {
                // the ninth AppState field is reset to null
                state.copy(
                    //todo: переделать on refactor
                    state.route.copy(
                        legs = state.route.legs.map { leg ->
                            leg.airportDescription?.citySelectorId?.let {
                                // A leg whose description has a citySelectorId gets a city-level
                                // selector whose airport count falls back to 0 when cityLocation
                                // or its selector is null.
                                val selector = LocationSelector(
                                    it,
                                    null,
                                    leg.airportDescription.cityLocation?.selector?.airportsCount ?: 0
                                )
                                val description = leg.airportDescription.copy(
                                    selector = LocationSelector(
                                        leg.airportDescription.citySelectorId,
                                        null,
                                        leg.airportDescription.cityLocation?.selector?.airportsCount ?: 0
                                    )
                                )
                                // Both the leg and its description receive equal selectors; legs
                                // without a citySelectorId are copied unchanged.
                                leg.copy(selector = selector, airportDescription = description)
                            } ?: leg.copy()
                        }.toMutableList()

                    ),
                    state.component2(),
                    state.component3(),
                    state.component4(),
                    state.component5(),
                    state.component6(),
                    state.component7(),
                    state.component8(),
                    null
                )
            }
            else -> state
        }


    class SetPopularDirection(val direction: PopularDirection) : Action
    class SetStartLocationOfRoute(val location: LocationDescription) : Action
    class RemoveLastRouteFragment : Action
    class SetRouteFragment(val airport: RouteFragment) : Action
    class SetNewRoute(val newRoute: List<RouteFragment>) : Action
    class SetFlyBackRouteFragment : Action
    /**
     * indexOfFragment must be a valid index into the current legs.
     */
    class SetAirportLocationToConcreteRouteFragment(
        val indexOfFragment: Int,
        val selector: LocationSelector,
        val description: LocationDescription,
        val selectionData: SelectionData
    ) : Action

    class ClearLastRouteFragmentData : Action
    class SetAdditionalInfoToConcreteFragment(
        val indexOfFragment: Int,
        val date: DateTime,
        val pax: Int,
        val luggage: Int
    ) : Action

    class SetCitySelectorToAllAppropriateLeg : Action

    object ClearRouteState : Action
}
