/*
 * Backs the empty-leg list screen: it keeps the screen state (sorting plus filter), owns a list
 * view model, and opens sheets and search screens whose callbacks write a new filter back. Each
 * filter edit goes through changeFilter, which stores the filter in screenState and passes it to
 * the view model; the callers then copy the same filter into screenState again. Every activation
 * reloads whether the user has empty-leg subscriptions. While adopted, the bone listens to the
 * user service so that a user change reloads the list source, and it stops listening when
 * orphaned.
 */
package ru.obrorio.flighttaxi.modules.emptylegs

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.sollarex.bones.Bone
import pro.sollarex.bones.Spine
import pro.sollarex.bones.extensions.present
import pro.sollarex.bones.extensions.show
import pro.sollarex.shu.getOrNull
import ru.obrorio.flighttaxi.RootBone
import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.core.extensions.rootBone
import ru.obrorio.flighttaxi.modules.auth.RegistrationBone
import ru.obrorio.flighttaxi.modules.dirrections.generateCalendarData
import ru.obrorio.flighttaxi.modules.emptylegs.filtering.CalendarBottomSheetBone
import ru.obrorio.flighttaxi.modules.emptylegs.filtering.FilterAircraftClassesSettingsBone
import ru.obrorio.flighttaxi.modules.emptylegs.filtering.FilterField
import ru.obrorio.flighttaxi.modules.emptylegs.filtering.FilterPaxSettingsBone
import ru.obrorio.flighttaxi.modules.emptylegs.filtering.FilterPlace
import ru.obrorio.flighttaxi.modules.emptylegs.filtering.FilterPriceSettingBone
import ru.obrorio.flighttaxi.modules.emptylegs.filtering.FilteringBottomSheetBone
import ru.obrorio.flighttaxi.modules.emptylegs.filtering.PriceFilter
import ru.obrorio.flighttaxi.modules.emptylegs.filtering.states.FilterState
import ru.obrorio.flighttaxi.modules.emptylegs.sorting.SortingBottomSheetBone
import ru.obrorio.flighttaxi.modules.emptylegs.sorting.SortingVariant
import ru.obrorio.flighttaxi.modules.emptylegs.states.EmptyLegScreenState
import ru.obrorio.flighttaxi.modules.emptylegs.viewmodel.impl.EmptyLegListViewModel
import ru.obrorio.flighttaxi.modules.profile.HotOfferSubscriptionBone
import ru.obrorio.flighttaxi.modules.purchase.emptyleg.EmptyLegSuggestBone
import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx
import ru.obrorio.flighttaxi.services.analytics.events.emptylegs.HotOfferCardClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.sortingandfiltering.FilterIntervalSelectEvent
import ru.obrorio.flighttaxi.services.network.getEmptyLegInfoOperation
import ru.obrorio.flighttaxi.services.network.models.EmptyLegListRequestParameters
import ru.obrorio.flighttaxi.services.network.models.res.HotOffer
import ru.obrorio.flighttaxi.services.profile.UserService
import ru.obrorio.flighttaxi.services.profile.UserServiceImpl
import ru.obrorio.flighttaxi.services.storages.MyDirectionStorage
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.LocationSearchBone
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.datasources.nearByLocation.NearByLocationDataSource
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.datasources.recentSearch.RecentSearchDataSourceContext

/**
 * When filterState is null, every edit, clear and subscription toggle below does nothing, because
 * each one starts from the current filter.
 */
class EmptyLegListBone(
    hasSubscription: Boolean,
    initialRequestParameters: EmptyLegListRequestParameters? = null,
    val filterState: FilterState? = FilterState(),
    val sorting: SortingVariant = SortingVariant.byLocation
) : AnalyticsPhalanx(), KodeinGlobalAware, CoroutineScope by CoroutineScopeDelegate(), UserServiceImpl.Listener {

    override val seed = { EmptyLegListFragment() }

    val scrollState = LazyListState()

    private val hasSubscriptionState = mutableStateOf(hasSubscription)

    /**
     * With a filter, its query parameters are built on top of the given parameters, or on defaults
     * if none were given. Without a filter, initialRequestParameters is passed on as is, even if
     * it is null.
     */
    private val params = filterState?.toQueryParameters(initialRequestParameters ?: EmptyLegListRequestParameters())
        ?: initialRequestParameters


    /**
     * The view model gets the parameters once, at construction. Later sorting and filter changes
     * reach it only through changeSorting and changeFiltering.
     */
    val allEmptyLegViewModel = EmptyLegListViewModel(params)

    override var isActive: Boolean
        get() = super.isActive
        set(value) {
            // The parent setter must run first, because the check below reads the updated
            // isActive.
            super.isActive = value
            // This runs on each activation in the bone's own coroutine scope. The flag becomes
            // true exactly when the storage returns at least one subscription.
            if (isActive) launch {
                val subscriptions = MyDirectionStorage.getEmptyLegSubscriptions()
                this@EmptyLegListBone.hasSubscriptionState.value = subscriptions.isNotEmpty()
            }
        }


    val userService: UserService by instance()

    /**
     * The user service calls this only while the bone is registered as a delegate, between
     * onAdopted and onOrphaned. A new user invalidates the list source so it reloads.
     */
    override fun userWasChanged() {
        allEmptyLegViewModel.invalidateSource()
    }

    override fun onAdopted() {
        super.onAdopted()
        // Registration is paired with the removal in onOrphaned, so a detached bone gets no more
        // user-change callbacks.
        userService.multicast.addDelegate(this)
    }

    override fun onOrphaned() {
        super.onOrphaned()
        userService.multicast.removeDelegate(this)
    }

    /**
     * This is Compose state, so each assignment triggers recomposition. The setter is private, so
     * outside code must go through changeScreenState or changeFilter.
     */
    var screenState by mutableStateOf(EmptyLegScreenState(sorting, filterState))
        private set

    fun changeScreenState(newState: EmptyLegScreenState) {
        this.screenState = newState
    }

    /**
     * Only the view model's sorting changes here; screenState's sortingVariant must be updated
     * separately, as the sorting sheet callback does.
     */
    fun changeStoring(sortingVariant: SortingVariant){
        allEmptyLegViewModel.changeSorting(sortingVariant)
    }

    /**
     * The screen state is updated before the view model is told, so the UI already shows the new
     * filter when the list reloads.
     */
    fun changeFilter(filterState: FilterState) {
        screenState = screenState.copy(filterState = filterState)
        allEmptyLegViewModel.changeFiltering(filterState)
    }

    /**
     * The full offer is loaded in the background. If the load fails or returns no value, getOrNull
     * gives null and the card's own offer is shown instead. The loader is hidden before the
     * suggestion screen opens in both cases.
     */
    fun hotOfferCardClick(offer: HotOffer) {
        analyticsService.sendEvent(HotOfferCardClickEvent())
        rootBone?.showLoader()
        launch {
            val operation =
                getEmptyLegInfoOperation(offer.id, offer.companyId)
            val loadedOffer = operation.run().getOrNull()?.value
            rootBone?.hideLoader()
            val bone = EmptyLegSuggestBone(loadedOffer ?: offer)
            show(bone)
        }
    }

    fun clickFilter(
        it: FilterField,
    ) {
        when (it) {
            FilterField.from,
            FilterField.to -> presentLocationSearchScreen(it)

            FilterField.date -> presentCalendar()
            FilterField.passengers -> presentPaxSettings()
            FilterField.price -> presentPriceSettings()
            FilterField.flightClass -> presentClassesSettings()
            FilterField.subscription -> {
                // A missing isSubscribed counts as false, so the first toggle sets it to true. A
                // null filter ends the toggle through the return below.
                val oldState = screenState.filterState?.isSubscribed ?: false

                val newState = screenState.filterState?.copy(
                    isSubscribed = oldState.not(),
                    ) ?: return
                changeFilter(newState)
                screenState = screenState.copy(filterState = newState)
            }
        }
    }

    private fun presentClassesSettings() {
        // A missing class list opens the selector with nothing selected.
        val selectClasses = screenState.filterState?.selectClasses ?: emptyList()
        present(
            FilterAircraftClassesSettingsBone(
            initialClasses = selectClasses,
            onConfirm = fun(classes: List<String>) {
                // Selecting classes replaces the whole class list with the new one.
                screenState.filterState?.let {
                    val newState = it.copy(selectClasses = classes)
                    changeFilter(newState)
                    changeScreenState(screenState.copy(filterState = newState))
                }
            }
        ))
    }

    private val nearByLocationDataSource = NearByLocationDataSource()

    private val calendarData: List<List<LocalDate>> = generateCalendarData()

    private fun presentPriceSettings() {
        // Missing bounds are shown as empty fields in the price editor.
        val from = screenState.filterState?.priceFrom?.toString() ?: ""
        val to = screenState.filterState?.priceTo?.toString() ?: ""
        val priceFilter = PriceFilter(from, to)

        present(FilterPriceSettingBone(priceFilter, fun(price: PriceFilter) {
            screenState.filterState?.let {
                // Each bound is cleaned the same way: an empty field becomes null, otherwise only
                // the digits are kept and parsed. For example, "12 500" becomes "12500", which is
                // 12500. Text with no digits becomes "", and toIntOrNull gives null. A digit
                // string too large for Int also gives null.
                val newState = it.copy(
                    priceFrom = price.from.ifEmpty { null }
                        ?.filter { char -> char.isDigit() }?.toIntOrNull(),
                    priceTo = price.to.ifEmpty { null }
                        ?.filter { char -> char.isDigit() }?.toIntOrNull()
                )
                changeFilter(newState)
                changeScreenState(screenState.copy(filterState = newState))
            }

        }))
    }

    private fun presentPaxSettings() {
        // A missing passenger count opens the editor at 0. Confirming always stores a number, even
        // 0.
        val pax = screenState.filterState?.pax ?: 0
        present(FilterPaxSettingsBone(pax) { pax: Int ->
            screenState.filterState?.let {
                val newState = it.copy(pax = pax)
                changeFilter(newState)
                changeScreenState(screenState.copy(filterState = newState))
            }
        })
    }

    private fun presentCalendar() {
        val bone = CalendarBottomSheetBone(
            calendarData = calendarData,
            initialInterval = screenState.filterState?.interval,
            onChoose = { interval ->

                analyticsService.sendEvent(FilterIntervalSelectEvent())
                screenState.filterState?.let {
                    // The chosen interval replaces the old one and may be null if the sheet passes
                    // null.
                    val newState = it.copy(
                        interval = interval,
                    )
                    changeFilter(newState)
                    changeScreenState(screenState.copy(filterState = newState))
                    // The nearest Spine is looked up from this bone up through its parents and
                    // dismissed, which closes the presented calendar sheet after a choice. If none
                    // is found, nothing is dismissed.
                    val spine = (arrayOf<Bone>(this) + parents).filterIsInstance<Spine>().firstOrNull()
                    spine?.dismiss()
                }
            }
        )
        present(bone)
    }

    private fun presentLocationSearchScreen(
        type: FilterField
    ) {
        // The from field uses the first-point recent-search context, and every other field uses
        // the other-point one. A selected location with no city id becomes an airport place
        // (location name and ICAO code); otherwise it becomes a city place (city name and city
        // id).
        present(LocationSearchBone(
            null,
            nearByLocationDataSource = nearByLocationDataSource,
            recentSearchDataSourceTag =
                if (type == FilterField.from) {
                    RecentSearchDataSourceContext.emptyLegsFirstPoint
                } else
                    RecentSearchDataSourceContext.emptyLegsOtherPoint,
            onSelect = { location, _ ->
                val place =
                    if (location.city.selector?.cityId == null) FilterPlace(
                        location.locationName,
                        location.selector?.airportIcao
                    ) else FilterPlace(
                        location.locationCity,
                        location.city.selector?.cityId,
                    )

                screenState.filterState?.let {
                    // Only the field that opened the search is replaced; the other endpoint is
                    // kept.
                    val newState =
                        if (type == FilterField.from) {
                            it.copy(from = place)
                        } else
                            it.copy(to = place)
                    changeFilter(newState)
                    changeScreenState(screenState.copy(filterState = newState))
                    // As with the calendar, the nearest Spine is dismissed to close the search
                    // screen once a place is chosen.
                    val spine = (arrayOf<Bone>(this) + parents).filterIsInstance<Spine>().firstOrNull()
                    spine?.dismiss()
                }
            },
        ))
    }

    /**
     * Each field resets to its empty value: price clears both bounds, and classes become an empty
     * list. The subscription case re-applies the current filter unchanged.
     */
    fun clearFilter(it: FilterField) {
        val state = when(it) {
            FilterField.from -> screenState.filterState?.copy(from = null)
            FilterField.to -> screenState.filterState?.copy(to = null)
            FilterField.date -> screenState.filterState?.copy(interval = null)
            FilterField.passengers -> screenState.filterState?.copy(pax = null)
            FilterField.price -> screenState.filterState?.copy(priceFrom = null, priceTo = null)
            FilterField.flightClass -> screenState.filterState?.copy(selectClasses = emptyList())
            FilterField.subscription -> screenState.filterState
        }
        if (state != null) {
            changeFilter(state)
            changeScreenState(screenState.copy(filterState = state))
        }
    }

    fun showFilters() {

        // The sheet is shown rather than presented, and it gets the view model directly. Its
        // result goes only through changeFilter, which already updates screenState.
        show(
            FilteringBottomSheetBone(
                filterState = screenState.filterState,
                vm = allEmptyLegViewModel,
                onShowResult = { changeFilter(it) }
            )
        )
    }

    fun presentSortingVariantsScreen() {

        // A chosen sorting updates the screen state first and then the view model.
        present(SortingBottomSheetBone(
            selectedSorting = {
                changeScreenState(screenState.copy(sortingVariant = it))
                changeStoring(it)

            }
        ))
    }

    fun presentEmptyLegSubscriptionScreen() {
        // With no signed-in user, registration is presented first, and the subscription screen is
        // put off until registration finishes.
        if (userService.currentUser == null) {
            present(RegistrationBone())
            val spine = (arrayOf<Bone>(this) + parents).filterIsInstance<Spine>().firstOrNull()
            // If the nearest Spine is not a RootBone, no pending action is set. Only registration
            // is shown, and the subscription screen never opens from this call.
            val rootBone = spine as? RootBone ?: return
            // Open the subscription screen once registration is done
            rootBone.pendingAction = {
                present(HotOfferSubscriptionBone())
            }
            return
        }
        present(HotOfferSubscriptionBone())
    }


    val totalCountFlow = combine(
        allEmptyLegViewModel.totalCount,
        allEmptyLegViewModel.totalCount,
    ) { one, two ->

        Pair(one, two)
    }
}
