/*
 * Runs the empty-legs filter bottom sheet. It keeps the current FilterState in Compose state,
 * opens a child sheet for each filter field, and sends every edit through changeFilteringState.
 * That method sets the button to Loading and stores the new state at once. After a 300 ms debounce
 * it sends at most one route or price analytics event and passes the state to onShowResult. The
 * view model's totalCount flow, collected in this bone's own scope, then turns the reported count
 * back into a button state.
 */
package ru.obrorio.flighttaxi.modules.emptylegs.filtering

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import org.kodein.di.conf.KodeinGlobalAware
import pro.sollarex.bones.Bone
import pro.sollarex.bones.Spine
import pro.sollarex.bones.extensions.present
import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.modules.dirrections.generateCalendarData
import ru.obrorio.flighttaxi.modules.emptylegs.filtering.states.FilterButtonState
import ru.obrorio.flighttaxi.modules.emptylegs.filtering.states.FilterState
import ru.obrorio.flighttaxi.modules.emptylegs.viewmodel.EmptyLegViewModel
import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx
import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent
import ru.obrorio.flighttaxi.services.analytics.events.sortingandfiltering.FilterChangeFromEvent
import ru.obrorio.flighttaxi.services.analytics.events.sortingandfiltering.FilterChangePriceFromEvent
import ru.obrorio.flighttaxi.services.analytics.events.sortingandfiltering.FilterChangePriceToEvent
import ru.obrorio.flighttaxi.services.analytics.events.sortingandfiltering.FilterChangeToEvent
import ru.obrorio.flighttaxi.services.analytics.events.sortingandfiltering.FilterClassSelectEvent
import ru.obrorio.flighttaxi.services.analytics.events.sortingandfiltering.FilterIntervalSelectEvent
import ru.obrorio.flighttaxi.services.storages.AircraftClassStorage
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.LocationSearchBone
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.datasources.nearByLocation.NearByLocationDataSource
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.datasources.recentSearch.RecentSearchDataSourceContext

class FilteringBottomSheetBone(
    filterState: FilterState?,
    val vm: EmptyLegViewModel,
    val onShowResult: (FilterState) -> Unit
): AnalyticsPhalanx(), CoroutineScope by CoroutineScopeDelegate(), KodeinGlobalAware {
    /**
     * Holds the pending debounced report. It is cancelled on every change, so only the last of
     * several quick edits reaches onShowResult.
     */
    private var filteringJob: Job? = null

    override val seed: () -> FilteringBottomSheetFragment = { FilteringBottomSheetFragment() }

    /**
     * Starts from the given state, or from a fresh FilterState when none is passed.
     */
    val state = mutableStateOf(filterState ?: FilterState())
    /**
     * Stays Loading until totalCount emits.
     */
    val filterButtonState = mutableStateOf<FilterButtonState>(FilterButtonState.Loading)

    private val nearByLocationDataSource = NearByLocationDataSource()
    private val calendarData = generateCalendarData()
    val list = AircraftClassStorage.aircraftClassList


    init {
        vm.totalCount.onEach {
            // The emptiness check reads state.value when the count arrives. An empty filter shows
            // Idle whatever the count. Otherwise a count of 12 gives Result(12) and a count of 0
            // gives EmptyResult.
            filterButtonState.value = if (state.value.isEmpty) {
                FilterButtonState.Idle
            } else if (it.count > 0) {
                FilterButtonState.Result(it.count)
            } else {
                FilterButtonState.EmptyResult
            }
        }.launchIn(this)
    }

    private fun changeFilteringState(newState: FilterState) {
        filteringJob?.cancel()

        filterButtonState.value = FilterButtonState.Loading

        // The snapshot is taken before state.value is overwritten below. For example, after A→B
        // and then a quick B→C, the job for B is cancelled and the new job compares C with B, not
        // with A.
        val lastState = state.value.copy()

        // Debounce rapid changes before reporting the result
        filteringJob = launch {
            // Further changes within 300 ms cancel this job before it reports.
            delay(300)
            sendChangePriceAnalytic(newState, lastState)
            onShowResult(newState)
        }

        // Assigned right after launching the job, so the UI shows the edit at once while the
        // result report waits.
        state.value = newState
    }

    private fun sendChangePriceAnalytic(newState: FilterState, oldState: FilterState) {
        // Only the first differing field, checked in the order priceTo, priceFrom, from, to,
        // produces an event. If both prices change, only FilterChangePriceToEvent is sent. Changes
        // to classes, interval or pax send nothing here.
        val event: BaseAnalyticsEvent? = when {
            newState.priceTo != oldState.priceTo -> {
                FilterChangePriceToEvent()
            }
            newState.priceFrom != oldState.priceFrom -> {
                FilterChangePriceFromEvent()
            }
            newState.from != oldState.from -> {
                FilterChangeFromEvent()
            }
            newState.to != oldState.to -> {
                FilterChangeToEvent()
            }
            else -> null
        }

        event?.let {
            analyticsService.sendEvent(event)
        }
    }

    private fun sendClassSelectAnalyticEvent(className: String) {
        analyticsService.sendEvent(FilterClassSelectEvent(className))
    }

    // UI Callbacks

    fun selectAircraftClass(id: String, name: String) {
        // Sent before the toggle, so deselecting a class also reports a class select event.
        sendClassSelectAnalyticEvent(name)
        val selectClasses = state.value.selectClasses
        // Toggles the id: an id already selected is removed, and any other id is added.
        val newClasses = if (selectClasses.contains(id)) selectClasses - setOf(id) else  selectClasses + listOf(id)
        val newState = state.value.copy(selectClasses = newClasses)
        changeFilteringState(newState)
    }

    private fun presentLocationSearchScreen(type: FilterField) {
        // The recent-search context differs between the departure field and the other field. In
        // the callback, a location without a city id becomes a place built from its name and
        // airport ICAO; otherwise the place uses the city name and city id.
        val locationBone = LocationSearchBone(
            previousLocation = null,
            nearByLocationDataSource,
            recentSearchDataSourceTag = if (type == FilterField.from) RecentSearchDataSourceContext.emptyLegsFirstPoint else RecentSearchDataSourceContext.emptyLegsOtherPoint
        ) { location, _ ->
            val place = if (location.city.selector?.cityId == null) FilterPlace(location.locationName, location.selector?.airportIcao) else FilterPlace(location.locationCity, location.city.selector?.cityId)
            // Copies state.value at selection time, so edits made meanwhile to other fields are
            // kept.
            val newFilterState = if (type == FilterField.from) {
                state.value.copy(from = place)
            } else {
                state.value.copy(to = place)
            }
            // After the update, the first Spine found among this bone and its parents is
            // dismissed.
            changeFilteringState(newFilterState)
            (arrayOf<Bone>(this@FilteringBottomSheetBone) + parents).filterIsInstance<Spine>().firstOrNull()?.dismiss()
        }

        present(locationBone)
    }

    private fun presentCalendar() {
        // The interval analytics event is sent right away, outside the debounced path.
        val calendarBose = CalendarBottomSheetBone(calendarData = calendarData, initialInterval = state.value.interval) { interval ->
            analyticsService.sendEvent(FilterIntervalSelectEvent())
            val newState = state.value.copy(interval = interval)
            changeFilteringState(newState)
            (arrayOf<Bone>(this@FilteringBottomSheetBone) + parents).filterIsInstance<Spine>().firstOrNull()?.dismiss()
        }

        present(calendarBose)
    }

    private fun presentPaxSettings() {
        // A null pax is shown to the editor as 0. Unlike the location and calendar callbacks, this
        // one dismisses nothing.
        val paxBone = FilterPaxSettingsBone(currentValue = state.value.pax ?: 0) {
            val newState = state.value.copy(pax = it)
            changeFilteringState(newState)
        }
        present(paxBone)
    }

    private fun presentPriceSettings() {
        val filterState = state.value
        // Null prices reach the editor as empty strings.
        val priceFilter = PriceFilter(from = filterState.priceFrom?.toString() ?: "", to = filterState.priceTo?.toString() ?: "")
        val priceBone = FilterPriceSettingBone(initialPriceFilter = priceFilter) {
            // Empty input becomes null. Non-digit characters are stripped, so "1 500" becomes
            // 1500. toIntOrNull gives null when the digits exceed Int range.
            val newState = state.value.copy(
                priceFrom = it.from.takeIf { it.isNotEmpty() }?.filter { it.isDigit() }?.toIntOrNull(),
                priceTo = it.to.takeIf { it.isNotEmpty() }?.filter { it.isDigit() }?.toIntOrNull()
            )
            changeFilteringState(newState)
        }
        present(priceBone)
    }

    /**
     * FilterField values not listed here are ignored.
     */
    fun clickFilter(type: FilterField) {
        when (type) {
            FilterField.from, FilterField.to -> presentLocationSearchScreen(type)
            FilterField.date -> presentCalendar()
            FilterField.passengers -> presentPaxSettings()
            FilterField.price -> presentPriceSettings()
            else -> {}
        }
    }


    /**
     * Clearing mirrors clickFilter, and each case goes through the same debounced path.
     */
    fun clearFilter(type: FilterField) {
        when (type) {
            FilterField.from, FilterField.to -> clearDirectionFilter(type)
            FilterField.date -> clearDateIntervalFilter()
            FilterField.passengers -> clearPassengerFilter()
            FilterField.price -> clearPriceFilter()
            else -> {}
        }
    }

    private fun clearPassengerFilter() {
        val newState = state.value.copy(pax = null)
        changeFilteringState(newState)
    }

    private fun clearPriceFilter() {
        // Both price bounds are cleared together.
        val newState = state.value.copy(priceFrom = null, priceTo = null)
        changeFilteringState(newState)
    }

    private fun clearDateIntervalFilter() {
        val newState = state.value.copy(interval = null)
        changeFilteringState(newState)
    }

    private fun clearDirectionFilter(type: FilterField) {
        // Any field other than from clears the destination.
        val newState = if (type == FilterField.from) {
            state.value.copy(from = null)
        } else {
            state.value.copy(to = null)
        }
        changeFilteringState(newState)
    }

    /**
     * Uses the same debounce as single edits. Once totalCount next emits, the button shows Idle
     * only if FilterState().isEmpty holds.
     */
    fun resetFilters() {
        val newState = FilterState()
        changeFilteringState(newState)
    }
}
