/*
 * Owns one single-leg and one multi-leg route delegate and coordinates them. On construction it
 * launches an IO coroutine that takes the first airport found near the device location, or near a
 * fallback location, and seeds each delegate whose legs are all empty with that airport's city.
 * Carrying a route over, through heritageRoute or childrenWasChanged with the single-leg delegate,
 * rebuilds the multi-leg route as the single leg followed by its reverse. Dynamic links are routed
 * by leg count.
 */
package ru.obrorio.flighttaxi.modules.search.deleagtes.route

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.core.utils.SuggestLeg
import ru.obrorio.flighttaxi.core.utils.WithOrderSuggest
import ru.obrorio.flighttaxi.modules.search.models.SearchLeg
import ru.obrorio.flighttaxi.services.location.LocationService
import ru.obrorio.flighttaxi.services.repositories.airports.IAirportsRepository
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.CitySearchLocation
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.SearchLocation

class RouteDelegateImpl(
    private val locationService: LocationService,
    private val airportRepository: IAirportsRepository
) : CoroutineScope, IRouteDelegate {
    /**
     * Work launched from this scope runs on Dispatchers.IO.
     */
    private val coroutineScopeDelegate = CoroutineScopeDelegate(Dispatchers.IO)
    override val coroutineContext: CoroutineContext
        get() = coroutineScopeDelegate.coroutineContext

    override val singleLegDelegate: SearchRouteDelegate =
        SingleLegRouteDelegate(this)
    override val multiLegDelegate: SearchRouteDelegate =
        MultiLegRouteDelegate()

    /**
     * Declared before the init block because initializers run in textual order, so the launched
     * coroutine finds this list already built.
     */
    private val listOfDelegates = listOf(singleLegDelegate, multiLegDelegate)

    init {
        launch {
            setStartLocation()
        }
    }

    private suspend fun setStartLocation() {
        // LocationService.londonLocation is used when no current location is returned.
        val currentLocation = locationService.getCurrentLocation() ?: LocationService.londonLocation

        val nearestAirports = airportRepository.searchAirportByRadius(currentLocation)

        // With no airports found nothing is seeded.
        nearestAirports.firstOrNull()?.let {
            val cityLocation: SearchLocation = CitySearchLocation(it)

            listOfDelegates.forEach {
                val searchState = it.searchState.value

                // Only delegates whose every leg equals SearchLeg.empty are seeded, so a route
                // that was already edited or set from a link is kept.
                if (searchState.all { it == SearchLeg.empty })
                    it.setStartLocation(cityLocation)
            }
        }
    }

    fun childrenWasChanged(child: SearchRouteDelegate) {
        // Only the single-leg delegate triggers an update; any other child is ignored. Example:
        // single leg A→B makes the multi-leg route A→B, B→A.
        when (child) {
            is SingleLegRouteDelegate -> {
                child.searchState.value.first().also {
                    multiLegDelegate.setRoute(
                        legs = listOf(
                            it,
                            SearchLeg(
                                departure = it.arrival,
                                arrival = it.departure
                            )
                        ),
                        isForced = false
                    )
                }
            }
        }
    }

    override fun clearRoute() {
        listOfDelegates.forEach {
            it.clearRoute()
        }
    }

    override fun heritageRoute() {
        // Same rebuild as childrenWasChanged, here without needing a child; first() throws if the
        // single-leg route is empty.
        singleLegDelegate.searchState.value.first().also {
            multiLegDelegate.setRoute(
                legs = listOf(
                    it,
                    SearchLeg(
                        departure = it.arrival,
                        arrival = it.departure
                    )
                ),
                isForced = false
            )
        }
    }

    /**
     * Fewer than two legs is never a round trip.
     */
    private fun isRoundTrip(legs: List<SearchLeg>): Boolean {
        if (legs.size < 2) return false

        // Only the first two legs are compared, so A→B, B→A, C→D still counts as a round trip.
        val previousLeg = legs.first()

        val lastLeg = legs[1]

        return previousLeg.arrival == lastLeg.departure && previousLeg.departure == lastLeg.arrival
    }

    /**
     * One leg goes to the single-leg delegate; any other count goes to the multi-leg delegate,
     * round trip or not. An empty leg list also goes to the multi-leg delegate.
     */
    override fun handleDynamicLink(link: WithOrderSuggest): SearchRouteDelegate {
        // Each suggested leg is converted with SuggestLeg::toSearchLeg before the leg count
        // decides the target.
        val legs = link.queryModel.legs.map(SuggestLeg::toSearchLeg)

        return when {
            legs.size == 1 -> {
                singleLegDelegate.setRoute(legs, true)

                singleLegDelegate
            }
            isRoundTrip(legs) -> {
                this.multiLegDelegate.setRoute(legs, true)

                multiLegDelegate
            }
            else -> {
                this.multiLegDelegate.setRoute(legs, true)

                this.multiLegDelegate
            }
        }
    }
}
