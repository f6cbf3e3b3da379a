/*
 * Drives a multi-leg flight search screen. Taps on a leg's fields open location, calendar, time
 * and passenger pickers, and each chosen value is written back into the shared leg list held by
 * multiLegDelegate.searchState, addressed by leg index. A search first checks that every leg's
 * route is possible and, if not, shows a not-available screen listing the inactive countries.
 * Otherwise it computes suggestions on the bone's coroutine scope, then switches to Main to hide
 * the loader and shows either the suggestion list or a not-found reason. An empty-leg advert is
 * requested only when the search has exactly one leg.
 */
package ru.obrorio.flighttaxi.modules.search.mutiple

import com.github.torrerix.kodatimes.hours
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.sollarex.bones.extensions.present
import pro.sollarex.bones.extensions.show
import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.core.extensions.rootBone
import ru.obrorio.flighttaxi.modules.dirrections.NotFoundBone
import ru.obrorio.flighttaxi.modules.dirrections.composeviews.NotFoundViewReason
import ru.obrorio.flighttaxi.modules.orders.actionWithCheckAircraftsStorages
import ru.obrorio.flighttaxi.modules.profile.composecomponents.subscriptionscalendar.CalendarInterval
import ru.obrorio.flighttaxi.modules.purchase.SuggestionListBone
import ru.obrorio.flighttaxi.modules.purchase.datasources.EmptyLegAdvert
import ru.obrorio.flighttaxi.modules.purchase.datasources.IEmptyLegAdvertDataSource
import ru.obrorio.flighttaxi.modules.search.PointInputType
import ru.obrorio.flighttaxi.modules.search.deleagtes.inputs.CalendarPresenter
import ru.obrorio.flighttaxi.modules.search.deleagtes.inputs.CalendarPresenterDelegate
import ru.obrorio.flighttaxi.modules.search.deleagtes.inputs.LocationSearchPresenter
import ru.obrorio.flighttaxi.modules.search.deleagtes.inputs.LocationSearchPresenterDelegate
import ru.obrorio.flighttaxi.modules.search.deleagtes.inputs.PaxPickerPresenter
import ru.obrorio.flighttaxi.modules.search.deleagtes.inputs.PaxPickerPresenterDelegate
import ru.obrorio.flighttaxi.modules.search.deleagtes.inputs.SearchFlight
import ru.obrorio.flighttaxi.modules.search.deleagtes.inputs.SearchFlightDelegate
import ru.obrorio.flighttaxi.modules.search.deleagtes.inputs.TimePickerPresenter
import ru.obrorio.flighttaxi.modules.search.deleagtes.inputs.TimePickerPresenterDelegate
import ru.obrorio.flighttaxi.modules.search.deleagtes.route.IRouteDelegate
import ru.obrorio.flighttaxi.modules.search.deleagtes.route.MultiLegRouteDelegate
import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx
import ru.obrorio.flighttaxi.services.analytics.events.paxsettings.PaxFieldClickEvent
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService
import ru.obrorio.flighttaxi.services.network.models.res.descriptionFromCity
import ru.obrorio.flighttaxi.services.storages.SuggestStorage

/**
 * Picker screens and flight validation come from interface delegation, so unqualified calls such
 * as presentCalendar(selectedDate = ...) resolve to the delegate objects listed here rather than
 * to this class.
 */
class MultipleFlightBone : AnalyticsPhalanx(),
    KodeinGlobalAware,
    LocationSearchPresenter by LocationSearchPresenterDelegate(),
    CalendarPresenter by CalendarPresenterDelegate(),
    TimePickerPresenter by TimePickerPresenterDelegate(),
    PaxPickerPresenter by PaxPickerPresenterDelegate(),
    SearchFlight by SearchFlightDelegate(),
    CoroutineScope by CoroutineScopeDelegate() {

    override val seed: () -> MultipleFlightFragment = { MultipleFlightFragment() }
    private val routeDelegate: IRouteDelegate by instance()
    internal val appSettingsService: AppSettingsService by instance()

    /**
     * Taken from the injected route delegate when the bone is constructed, so the pickers and the
     * search all read and write the same leg list.
     */
    val multiLegDelegate: MultiLegRouteDelegate = routeDelegate.multiLegDelegate as MultiLegRouteDelegate
    /**
     * This is an alias for multiLegDelegate, so code that uses either name works on the same
     * state.
     */
    internal val delegate get() = multiLegDelegate

    private val emptyLegAdvertDS: IEmptyLegAdvertDataSource by instance()

    private fun presentServiceNotAvailableScreen() {

        // Departure and arrival points of every leg whose country is not marked active are
        // collected here, and a null isActive counts as inactive. Points with no city pass the
        // filter but are dropped by mapNotNull. toSet removes repeats, so for legs A→B and B→C
        // with B inactive, B's country is listed once.
        val notAvailableCountry = multiLegDelegate.searchState.value
            .flatMap { listOf(it.departure, it.arrival) }
            .asSequence()
            .filter { it?.city?.country?.isActive != true }
            .mapNotNull { it?.city?.country }.toSet().toList()

        present(NotFoundBone(reason = NotFoundViewReason.ServiceNotAvailable(notAvailableCountry), multiLegDelegate))
    }

    fun showInputSettingsScreen(index: Int, it: PointInputType) {
        when (it) {
            // Both route ends open the same search screen, and inputType tells changeLeg which end
            // of the leg to replace.
            PointInputType.from, PointInputType.to -> presentSearchScreen(index, it)
            PointInputType.date -> presentCalendar(index)
            PointInputType.time -> presentTimePicker(index)
            PointInputType.pax -> presentPaxPicker(index)
            else -> Unit
        }
    }

    private fun presentSearchScreen(index: Int, it: PointInputType) {
        // After a location is stored, every leg is checked again, so choosing a point in an
        // inactive country on any leg opens the not-available screen at once.
        presentLocationSearchScreen(inputType = it, leg = delegate.searchState.value.first()) { location ->
            delegate.changeLeg(index, it, location)
            if (!delegate.searchState.value.all { leg -> leg.isRoutePossible }) presentServiceNotAvailableScreen()
        }
    }

    /**
     * For the first leg, getOrNull(-1) returns null, so the earliest day becomes now plus 12
     * hours. For a later leg whose previous departure is 10:00 on day D, the limit is 16:00 on D,
     * so D is still selectable. If that departure were 20:00, the limit would move to D+1.
     */
    private fun presentCalendar(legIndex: Int) {
        // Earliest selectable day: 6 hours after the previous leg, otherwise 12 hours from now
        val itineraryDay = delegate.searchState.value.getOrNull(legIndex - 1)?.departureDateTime?.plus(6.hours())?.toLocalDate()
            ?: DateTime.now().plus(12.hours()).toLocalDate()

        presentCalendar(
            selectedDate = delegate.searchState.value[legIndex].departureDate,
            title = delegate.searchState.value[legIndex].routeTitle,
            availableInterval = CalendarInterval(itineraryDay, null)
        ) { delegate.changeLeg(legIndex, PointInputType.date, it) }
    }

    /**
     * The previous leg is passed (null for the first leg) so the picker has the preceding
     * departure to work with.
     */
    private fun presentTimePicker(legIndex: Int) = presentTimePicker(
        leg = delegate.searchState.value[legIndex],
        prevoiusLeg = delegate.searchState.value.getOrNull(legIndex - 1)
    ) { delegate.changeLeg(legIndex, PointInputType.time, it) }

    private fun presentPaxPicker(legIndex: Int) {
        delegate.searchState.value[legIndex].let {
            // The analytics event is sent every time the passenger field is opened, before the
            // picker appears.
            analyticsService.sendEvent(PaxFieldClickEvent)
            presentPaxPicker(it.routeTitle, it.pax) { pax ->
                delegate.changeLegsField(legIndex, PointInputType.pax, pax)
            }
        }
    }

    /**
     * If validation reports a missing field, the callback gives that leg's index and the field,
     * and the matching picker is reopened. Any other action goes on to compute suggestions.
     */
    fun searchFlight() = searchFlight(delegate.searchState.value) { index, action ->
        when (action) {
            SearchFlight.SearchFlightAction.toLocationPicker -> presentSearchScreen(index, PointInputType.to)
            SearchFlight.SearchFlightAction.fromLocationPicker -> presentSearchScreen(index, PointInputType.from)
            SearchFlight.SearchFlightAction.departureDatePicker -> presentCalendar(index)
            SearchFlight.SearchFlightAction.departureTimePicker -> presentTimePicker(index)
            SearchFlight.SearchFlightAction.paxPicker -> presentPaxPicker(index)
            else -> calculateSuggests()
        }
    }

    private fun calculateSuggests() {
        // The route check is repeated here because a search can start without passing through the
        // location callback.
        if (!delegate.searchState.value.all { it.isRoutePossible }) {
            presentServiceNotAvailableScreen()
            return
        }
        // The loader is hidden only in the Main block below, after the suggestions have been
        // computed.
        rootBone?.showLoader(true)
        launch {
            val legs = delegate.searchState.value.map { it.toLeg() }
            // Multi-leg searches skip the advert request, and null is passed on to the suggestion
            // list.
            val emptyLegAdvert: EmptyLegAdvert? =
                if (delegate.searchState.value.size == 1) emptyLegAdvertDS.requestEmptyLegAdvert(
                    delegate
                )
                else null

            // Results are not returned; they are read from SuggestStorage afterwards.
            SuggestStorage.calculateLegsSuggestions(legs)
            withContext(Dispatchers.Main) {
                rootBone?.hideLoader()
                // An empty list is handled like no result and leads to the not-found reason. The
                // settings counter is increased only when suggestions exist.
                SuggestStorage.getSuggestions().value.takeIf { it.isNotEmpty() }?.also {
                    appSettingsService.suggestCalculationCount++
                    actionWithCheckAircraftsStorages {
                        this@MultipleFlightBone.show(SuggestionListBone(it, delegate, advert = emptyLegAdvert))
                    }
                } ?: showEmptySuggestionReason()
            }
        }
    }

    internal fun showEmptySuggestionReason() {
        val reason = delegate.searchState.value
            .flatMap { listOf(it.departure, it.arrival) }
            .mapNotNull { it?.city?.let { city -> city.descriptionFromCity() } }
            .let { locationDescriptions ->
                val possibleRise = locationDescriptions.any { it.possibleRiseToCity }
                // Only the first leg's departure is compared with the current time, and a null
                // date-time does not count as past.
                val isPastDate = delegate.searchState.value.first().departureDateTime?.isBefore(DateTime.now()) == true
                when {
                    // The flight is reported as unavailable when that date is past or when no leg
                    // point's description allows rising to the city. Otherwise no aircraft was
                    // found.
                    isPastDate || !possibleRise -> NotFoundViewReason.FlightNotAvailable
                    else -> NotFoundViewReason.BoardNotFound
                }
            }

        present(NotFoundBone(reason = reason, delegate))
    }
}
