/*
 * Runs the main search screen. It keeps a single-leg search form through the route delegate, opens
 * location, calendar, time and passenger pickers that write their results into leg 0, and starts
 * suggestion calculation together with an empty-leg advert lookup. It also processes dynamic links
 * held in the global app store. When the screen becomes active it refreshes popular directions,
 * runs the root bone's postponed actions and subscribes to the store. Store updates then reach
 * handleDynamicLinkInfo, which takes the link once, shows the loader and hands it to a handler.
 * Each handler does its network and storage work off the main thread, then switches to
 * Dispatchers.Main to show the result.
 */
package ru.obrorio.flighttaxi.modules.dirrections

import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.github.torrerix.kodatimes.toDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.sollarex.bones.BoneStateValue
import pro.sollarex.bones.Finger
import pro.sollarex.bones.Spine
import pro.sollarex.bones.extensions.present
import pro.sollarex.bones.extensions.show
import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.resource.operations.read
import ru.obrorio.flighttaxi.App
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.RootBone
import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.seatsinfo.IndividualSeatsInfoBone
import ru.obrorio.flighttaxi.core.extensions.findWrist
import ru.obrorio.flighttaxi.core.extensions.rootBone
import ru.obrorio.flighttaxi.core.extensions.switchToEmptyLegBoneTab
import ru.obrorio.flighttaxi.core.extensions.switchToProfileBoneTab
import ru.obrorio.flighttaxi.core.redux.AppState
import ru.obrorio.flighttaxi.core.redux.OrderReducer
import ru.obrorio.flighttaxi.core.redux.StateChangeListener
import ru.obrorio.flighttaxi.core.utils.DynamicLinkDataHolder
import ru.obrorio.flighttaxi.core.utils.controllers.BannerController
import ru.obrorio.flighttaxi.core.utils.controllers.BannerType
import ru.obrorio.flighttaxi.core.utils.controllers.MainScreenBannerController
import ru.obrorio.flighttaxi.modules.appraiting.dialogs.AppRatingDialogDelegate
import ru.obrorio.flighttaxi.modules.appraiting.dialogs.AppRatingDialogImpl
import ru.obrorio.flighttaxi.modules.auth.AppNotificationController
import ru.obrorio.flighttaxi.modules.auth.RegistrationBone
import ru.obrorio.flighttaxi.modules.dirrections.composeviews.NotFoundViewReason
import ru.obrorio.flighttaxi.modules.dirrections.delegates.BannerControllerDelegate
import ru.obrorio.flighttaxi.modules.dirrections.delegates.DirectionStateStorage
import ru.obrorio.flighttaxi.modules.dirrections.delegates.PopularDirectionCardClickDelegate
import ru.obrorio.flighttaxi.modules.dirrections.delegates.SearchFormDelegate
import ru.obrorio.flighttaxi.modules.dirrections.delegates.TailoredOfferCardClickDelegate
import ru.obrorio.flighttaxi.modules.invitefriend.InviteFriendBone
import ru.obrorio.flighttaxi.modules.profile.EditAccountSettingsBone
import ru.obrorio.flighttaxi.modules.profile.EditAccountType
import ru.obrorio.flighttaxi.modules.profile.FillAccountBannerType
import ru.obrorio.flighttaxi.modules.profile.accountsettings.AccountSettingsBone
import ru.obrorio.flighttaxi.modules.profile.accountsettings.controllers.AccountNameEmailRequestController
import ru.obrorio.flighttaxi.modules.profile.composecomponents.subscriptionscalendar.CalendarInterval
import ru.obrorio.flighttaxi.modules.purchase.datasources.EmptyLegAdvert
import ru.obrorio.flighttaxi.modules.purchase.datasources.IEmptyLegAdvertDataSource
import ru.obrorio.flighttaxi.modules.search.PointInputType
import ru.obrorio.flighttaxi.modules.search.calendar.SearchCalendarBone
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
import ru.obrorio.flighttaxi.modules.search.deleagtes.route.SearchRouteDelegate
import ru.obrorio.flighttaxi.modules.search.models.SearchLeg
import ru.obrorio.flighttaxi.modules.search.mutiple.MultipleFlightBone
import ru.obrorio.flighttaxi.modules.tailoredoffers.screens.PackageAndDealsBone
import ru.obrorio.flighttaxi.navigation.ContextedPhalanx
import ru.obrorio.flighttaxi.services.analytics.events.OpenMapScreenEvent
import ru.obrorio.flighttaxi.services.analytics.events.PopularDestinationClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.dealsevent.AllDealsClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.dealsevent.TailoredOfferCardClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.mainscreen.IndividualSeatsButtonClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.paxsettings.PaxFieldClickEvent
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService
import ru.obrorio.flighttaxi.services.network.GetEmptyLeg
import ru.obrorio.flighttaxi.services.network.models.res.AircraftClassWithImages
import ru.obrorio.flighttaxi.services.network.models.res.Currency
import ru.obrorio.flighttaxi.services.network.models.res.Deal
import ru.obrorio.flighttaxi.services.network.models.res.DealWithPoints
import ru.obrorio.flighttaxi.services.network.models.res.HotOffer
import ru.obrorio.flighttaxi.services.network.models.res.PopularDirection
import ru.obrorio.flighttaxi.services.network.models.res.Price
import ru.obrorio.flighttaxi.services.network.models.res.Suggestions
import ru.obrorio.flighttaxi.services.notification.Message
import ru.obrorio.flighttaxi.services.notification.NotificationService
import ru.obrorio.flighttaxi.services.profile.UserService
import ru.obrorio.flighttaxi.services.repositories.deals.IDealsRepository
import ru.obrorio.flighttaxi.services.storages.AircraftClassStorage
import ru.obrorio.flighttaxi.services.storages.CouponStorage
import ru.obrorio.flighttaxi.services.storages.PopularDirectionStorage
import ru.obrorio.flighttaxi.services.storages.SuggestStorage
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.CitySearchLocation

/**
 * Most screen capabilities come from delegated interfaces. The CoroutineScope delegate is built
 * with Dispatchers.IO, so every launch without an explicit dispatcher runs off the main thread,
 * and UI calls are moved back with withContext(Dispatchers.Main).
 */
class DirectionBone(
    internal val appSettingsService: AppSettingsService,
):  ContextedPhalanx(),
    StateChangeListener,
    SearchFormDelegate,
    CoroutineScope by CoroutineScopeDelegate(Dispatchers.IO),
    KodeinGlobalAware,
    DirectionStateStorage,
    PopularDirectionCardClickDelegate, AppRatingDialogDelegate by AppRatingDialogImpl(),
    LocationSearchPresenter by LocationSearchPresenterDelegate(),
    CalendarPresenter by CalendarPresenterDelegate(),
    TimePickerPresenter by TimePickerPresenterDelegate(),
    BannerControllerDelegate, PaxPickerPresenter by PaxPickerPresenterDelegate(),
    SearchFlight by SearchFlightDelegate(), ScrollStateHolder,
    TailoredOfferCardClickDelegate{

    private var directionClick: Boolean = false

    /**
     * Uses the storage's own state object, so PopularDirectionStorage.refreshData updates what
     * this screen renders without any assignment here.
     */
    override val directionState: MutableState<List<PopularDirection>> = PopularDirectionStorage.dataState

    /**
     * The global store is subscribed to only while the bone is active, as the isActive setter
     * controls; onUpdate is only called during that time.
     */
    val stateStore = App.appStore

    private val notificationService: NotificationService by instance()

    private val controller: AccountNameEmailRequestController by instance()

    private val routeDelegate: IRouteDelegate by instance()

    /**
     * Assigned in init from the injected route delegate. Kodein's instance() delegate resolves
     * lazily, so the route delegate is looked up at construction time, in the init block.
     */
    internal val singleLegRouteDelegate: SearchRouteDelegate

    internal val dealRepository: IDealsRepository by instance()

    /**
     * The scroll positions are held by the bone, not by a composable, so they belong to this
     * object rather than to the views that render it.
     */
    override val verticalScroll: ScrollState = ScrollState(0)

    override val horizontalScroll: LazyListState = LazyListState()

    val userService: UserService by instance()

    public val imm: InputMethodManager by instance()

    /**
     * Resolved by MainScreenBannerController.TAG, so this screen gets the binding registered under
     * that tag and not an untagged controller.
     */
    override val bannerController: BannerController by instance(tag = MainScreenBannerController.TAG)

    /**
     * Read from the repository on every access. A caller gets whatever list the repository holds
     * at that moment.
     */
    val deals: List<Deal>
        get() = dealRepository.deals

    /**
     * Every form action works on the first leg, which matches the leg index 0 that each changeLeg
     * call here uses. first() throws if searchState ever holds an empty list.
     */
    val searchFormState: SearchLeg
        get() = singleLegRouteDelegate.searchState.value.first()

    /**
     * Factory for the fragment that displays this bone.
     */
    override val seed: () -> DirectionFragment = { DirectionFragment() }

    private val emptyLegAdvertDS: IEmptyLegAdvertDataSource by instance()
    init {
        // Takes the single-leg delegate out of the shared route delegate, so this screen and any
        // other user of routeDelegate work on the same delegate object.
        singleLegRouteDelegate = routeDelegate.singleLegDelegate
    }

    override var isActive: Boolean
        get() = super.isActive
        set(value) {
            // The parent setter must run first, because the check below reads isActive back
            // through the getter.
            super.isActive = value
            if (isActive) {
                // Starts on Main and waits for the popular-direction refresh on IO, so pending
                // actions run only after the refresh has finished.
                launch(Dispatchers.Main) {
                    withContext(Dispatchers.IO) {
                        getPopularDirection()
                    }
                    // run the actions the root bone postponed until this screen is shown
                    rootBone?.let { bone ->
                        bone.pendingAction?.invoke(this@DirectionBone)
                        // Cleared right after the invoke, so a postponed action runs at most once,
                        // even if the screen becomes active again later.
                        bone.pendingAction = null
                        bone.notificationAction?.invoke()
                    }
                    // Subscribes only after the pending actions have run, so store updates are not
                    // handled while they are still executing.
                    stateStore.subscribe(this@DirectionBone)
                    // The rating dialog is offered only when this bone is the primary one.
                    if (isPrimary) {
                        showAppRatingDialog()
                    }
                }
            } else {
                // Stops store callbacks while the screen is inactive. Links that arrive in this
                // period stay in the store until the next activation.
                stateStore.unsubscribe(this)
            }
        }

    /**
     * Starts a refresh as soon as the bone is adopted, on the IO scope, without waiting for
     * activation.
     */
    override fun onAdopted() {
        super.onAdopted()
        launch {
            getPopularDirection()
        }
    }

    /**
     * Every store change is treated as a possible dynamic link. handleDynamicLinkInfo itself
     * returns when the store holds no link.
     */
    override fun onUpdate(state: AppState) {
        handleDynamicLinkInfo()
    }

    /**
     * Fills leg 0 with the card's departure and arrival cities, then opens the calendar. Picking a
     * date writes it into leg 0 and starts a suggestion request at once, so one card click plus
     * one date leads straight to a search.
     */
    override fun directionCardClick(direction: PopularDirection) {
        analyticsService.sendEvent(PopularDestinationClickEvent)
        directionClick = true
        singleLegRouteDelegate.setRoute(
            legs = listOf(
                SearchLeg(
                    departure = CitySearchLocation(direction.departure),
                    arrival = CitySearchLocation(direction.arrival),
                )
            ),
            isForced = false
        )
        // The earliest selectable day is the local date 12 hours from now. For example, at 09:00
        // that is still today (21:00), while at 15:00 it is already tomorrow, so today cannot be
        // picked.
        val interval = CalendarInterval(
            start = DateTime.now().plusHours(12).toLocalDate(),
            end = null
        )

        show(
            SearchCalendarBone(
                selectedDate = null,
                availableInterval = interval,
                title = searchFormState.routeTitle,
                chooseDate = { date ->
                    singleLegRouteDelegate.changeLeg(0, PointInputType.date, date)
                    requestSuggestions()
                }
            )
        )
    }

    /**
     * Opens the location search for the departure point and stores the picked location in leg 0.
     */
    override fun presentDepartureLocationSearch() {
        presentSearchScreen(PointInputType.from)
    }

    /**
     * Opens the location search for the arrival point and stores the picked location in leg 0.
     */
    override fun presentArrivalLocationSearch() {
        presentSearchScreen(PointInputType.to)
    }

    /**
     * The picker starts from the form's current passenger count, and its result is written into
     * leg 0.
     */
    override fun presentPaxSettings() {
        analyticsService.sendEvent(PaxFieldClickEvent)
        presentPaxPicker(
            title = searchFormState.routeTitle,
            initialPax = searchFormState.pax
        ) {
            singleLegRouteDelegate.changeLeg(0, PointInputType.pax, it)
        }
    }

    override fun presentCalendar() {
        // Uses the same earliest-date rule as directionCardClick, and the form's current departure
        // date is preselected.
        val interval = CalendarInterval(
            start = DateTime.now().plusHours(12).toLocalDate(),
            end = null
        )
        val paxInfo = searchFormState
        presentCalendar(
            selectedDate = paxInfo.departureDate,
            title = paxInfo.routeTitle,
            availableInterval = interval
        ) {
            singleLegRouteDelegate.changeLeg(0, PointInputType.date, it)
        }
    }

    override fun presentTimePicker() {
        val paxInfo = searchFormState
        // The picker receives the whole current leg, and the picked time is written into leg 0.
        presentTimePicker(paxInfo) {
            singleLegRouteDelegate.changeLeg(0, PointInputType.time, it)
        }
    }

    /**
     * The search delegate's callback reports what to do next. It either starts the suggestion
     * request or reopens the picker for the field that the action names, which then follows that
     * picker's normal flow.
     */
    override fun searchFlight() {
        searchFlight(listOf(searchFormState)) { _, action ->
            when (action) {
                SearchFlight.SearchFlightAction.search -> requestSuggestions()
                SearchFlight.SearchFlightAction.fromLocationPicker -> presentSearchScreen(PointInputType.from)
                SearchFlight.SearchFlightAction.toLocationPicker -> presentSearchScreen(PointInputType.to)
                SearchFlight.SearchFlightAction.departureDatePicker -> presentCalendar()
                SearchFlight.SearchFlightAction.departureTimePicker -> presentTimePicker()
                SearchFlight.SearchFlightAction.paxPicker -> presentPaxSettings()
            }
        }
    }

    override fun showMultipleLegScreen() {
        routeDelegate.heritageRoute()
        show(MultipleFlightBone())
    }

    /**
     * Builds the list of countries in which the JETS service is unavailable, checking departure
     * and arrival by their ISO3 code. Locations without a country are dropped by mapNotNull, and
     * toSet removes duplicates. For example, if both ends lie in the same unavailable country,
     * that country is listed once.
     */
    private fun presentServiceNotAvailableScreen() {
        val notAvailableCountries = listOf(searchFormState.departure, searchFormState.arrival)
            .asSequence()
            .filter {
                !ServiceAvailability.getServiceAvailabilityForCountryId(
                    it?.city?.country?.iso3,
                    ServiceType.JETS
                )
            }.mapNotNull {
                it?.city?.country
            }

        present(
            NotFoundBone(
                reason = NotFoundViewReason.ServiceNotAvailable(
                    notActiveCountry = notAvailableCountries.toSet().toList()
                ),
                searchDelegate = singleLegRouteDelegate
            )
        )
    }

    /**
     * After the picked location is stored, every leg is checked. If any route is impossible, the
     * not-available screen is presented right away, instead of waiting for the user to start a
     * search.
     */
    private fun presentSearchScreen(inputType: PointInputType) {
        presentLocationSearchScreen(
            inputType,
            searchFormState
        ) { location ->
            singleLegRouteDelegate.changeLeg(0, inputType, location)

            if(singleLegRouteDelegate.searchState.value.any { !it.isRoutePossible }) {
                presentServiceNotAvailableScreen()
            }
        }
    }

    /**
     * Walks from this bone up through its parents and takes the first Spine. Only a RootBone
     * actually shows the loader; any other Spine, or having no Spine at all, leaves the call
     * without effect.
     */
    fun showLoader(withTimer: Boolean = false) {
        val spine = (listOf(this) + parents).firstOrNull {
            it is Spine
        } as? Spine ?: return

        when(spine) {
            is RootBone -> {
                spine.showLoader(withTimer)
            }
        }
    }

    /**
     * Suspends and switches to Main itself, so coroutines running on the IO scope can call it
     * directly.
     */
    suspend fun hideLoader() {
        val spine = (listOf(this) + parents).firstOrNull {
            it is Spine
        } as? Spine ?: return
        withContext(Dispatchers.Main) { (spine as? RootBone)?.hideLoader() }
    }

    /**
     * Loads the full deal on the IO scope, then shows it on Main.
     */
    override fun tailoredOfferCardClick(dealId: String) {
        analyticsService.sendEvent(TailoredOfferCardClickEvent)
        launch {
            val deal = dealRepository.getDealById(dealId)
            withContext(Dispatchers.Main) {
                showTailoredOffer(deal)
            }
        }
    }

    /**
     * Requires every leg to be routable. Otherwise it presents the not-available screen and shows
     * no loader. When the check passes, it shows a timed loader, calculates suggestions for leg 0,
     * requests the empty-leg advert and passes it to the suggestions action on Main.
     */
    private fun requestSuggestions() {
        val isRouteAvailable = singleLegRouteDelegate.searchState.value.all { it.isRoutePossible }
        if (isRouteAvailable.not()) {
            presentServiceNotAvailableScreen()
            return
        }

        showLoader(true)
        launch {

            SuggestStorage.calculateLegsSuggestions(
                legs = listOf(
                    searchFormState.toLeg()
                )
            )

            val emptyLegAdvert = emptyLegAdvertDS.requestEmptyLegAdvert(singleLegRouteDelegate)

            withContext(Dispatchers.Main) {
                showEmptyLegAdvert(emptyLegAdvert)
            }
        }
    }

    /**
     * Chooses which not-found screen explains an empty result. A missing departure date does not
     * count as past, so then only the rise-to-city check can select FlightNotAvailable. Otherwise
     * BoardNotFound is shown.
     */
    internal fun showEmptySuggestionReason() {
        val currentFormState = searchFormState

        val currentDate = currentFormState.departureDateTime

        // date < now or the route can't rise to the city -> flight is not available
        if (
            (currentDate != null &&
                    currentDate.isBefore(DateTime.now())) ||
            !isRoutePossibleRiseToCity()
        ) {
            present(
                NotFoundBone(
                    reason = NotFoundViewReason.FlightNotAvailable,
                    searchDelegate = singleLegRouteDelegate
                )
            )
        } else {
            present(
                NotFoundBone(
                    reason = NotFoundViewReason.BoardNotFound,
                    searchDelegate = singleLegRouteDelegate
                )
            )
        }
    }

    /**
     * Reads the rise-to-city flag from the current form leg.
     */
    private fun isRoutePossibleRiseToCity() =
        searchFormState.isPossibleRiseToCity


    private suspend fun getPopularDirection() {
        PopularDirectionStorage.refreshData()
    }

    /**
     * Runs on every store update while the screen is active. The nearest Finger is popped to its
     * root before the link is even looked up, so any store update reaching here resets that stack,
     * whether or not it carries a link.
     */
    fun handleDynamicLinkInfo() {
        if (!isActive) return
        val finger = (listOf(this) + parents).firstOrNull {
            it is Finger
        } as? Finger

        finger?.popToRoot()

        val linkInfo = stateStore.state.dynamicLinkInfo ?: return

        // The link is cleared in the store before it is handled, so later onUpdate calls,
        // including any caused by this dispatch, find no link and do not handle it a second time.
        stateStore.dispatch(OrderReducer.ClearDynamicLinkInfo())

        // The loader is shown without a timer. The handler branches hide it on their failure
        // paths.
        showLoader()
        launch {
            when (linkInfo) {
                is DynamicLinkDataHolder.TailoredOfferDataHolder -> handleTailoredOfferLink(linkInfo)
                is DynamicLinkDataHolder.EmptyLegLinkDataHolder -> handleEmptyLegLink(linkInfo)
                is DynamicLinkDataHolder.SearchLinkDataHolder -> handleSearchLink(linkInfo)
                is DynamicLinkDataHolder.SuggestLinkDataHolder -> handleSuggestLink(linkInfo)
                else -> Unit
            }
        }
    }

    /**
     * A lookup that throws is turned into null. In that case the missing-offer screen is shown
     * together with the list of deals already cached in the repository. The loader is hidden
     * before either screen appears.
     */
    internal suspend fun handleTailoredOfferLink(dataHolder: DynamicLinkDataHolder.TailoredOfferDataHolder) {
        val offers = dealRepository.deals
        val offer = dataHolder.let {
            try {
                dealRepository.getDealById(it.id)
            } catch (e: Throwable) {
                null
            }
        }

        hideLoader()

        if (offer == null) {
            withContext(Dispatchers.Main) {
                showTailoredOfferMissing(offers)
            }
        } else {
            withContext(Dispatchers.Main) {
                showTailoredOfferLink(
                    offers,
                    offer,
                )
            }
        }
    }

    /**
     * Loads the linked empty leg by company and leg id. A failed read leaves emptyLeg null, and
     * that null is still passed on. A missing price becomes 0 and a missing currency becomes
     * "EUR".
     */
    internal suspend fun handleEmptyLegLink(dataHolder: DynamicLinkDataHolder.EmptyLegLinkDataHolder) {
        val emptyLeg = GetEmptyLeg.read(
            parameters = mapOf(
                "company_id" to dataHolder.offer.companyId,
                "empty_leg_id" to dataHolder.offer.id,
            )
        ).getOrNull()?.value

        val price = Price(
            dataHolder.price ?: 0,
            currency = Currency.valueOf(dataHolder.currency ?: "EUR"),
        )

        withContext(Dispatchers.Main) {
            showEmptyLegLink(
                emptyLeg,
                dataHolder,
                price
            )
        }
    }

    /**
     * Coupons are refreshed before the suggestions for all legs are calculated. After that the
     * empty-leg advert is requested for the same route, and both results are returned together.
     */
    private suspend fun prepareSuggestions(
        routeManager: SearchRouteDelegate
    ): Pair<List<Suggestions>, EmptyLegAdvert?> {
        val legs = routeManager.searchState.value.map { it.toLeg() }
        CouponStorage.refreshData()
        val suggestions = SuggestStorage.calculateLegsSuggestions(legs)
        val emptySuggestions = emptyLegAdvertDS.requestEmptyLegAdvert(routeManager)
        return Pair(suggestions, emptySuggestions)
    }

    internal suspend fun handleSearchLink(dataHolder: DynamicLinkDataHolder.SearchLinkDataHolder) {
        val routeManager = routeDelegate.handleDynamicLink(dataHolder)
        // The earliest leg date decides validity: the link is usable only if every leg is still in
        // the future. A link without legs is outdated.
        val isDateValid = dataHolder.queryModel.legs.map { it.date }.minOfOrNull {
            // Each leg date is converted to a DateTime, so the minimum is the earliest moment. For
            // example, legs dated yesterday and tomorrow give yesterday, and the link is treated
            // as outdated.
            val time = it.toDateTime()
            time
        }?.let { it > DateTime.now() } == true

        if (!isDateValid) {
            hideLoader()

            withContext(Dispatchers.Main) {
                showSearchOutdated()
            }

            return
        }

        // Runs only for links whose dates are valid. Suggestions and the advert are calculated for
        // the route that the link has restored.
        val (suggestions, emptyLegAdvert) = prepareSuggestions(routeManager)
        if (suggestions.isNotEmpty()) {
            val aircraftClassIds = suggestions.map {
                it.aircraftClassId
            }
            // Requested filters are kept only if every id appears among the suggested aircraft
            // classes; otherwise all of them are dropped and null is passed. For example, filters
            // [A, B] with suggestions only for A give null. Ids with no entry in
            // AircraftClassStorage are skipped.
            val filters = dataHolder.filters
                ?.takeIf { filters ->
                    filters.all {
                        aircraftClassIds.contains(it)
                    }
                }
                ?.mapNotNull { jId ->
                    AircraftClassStorage.aircraftClassList.firstOrNull {
                        it.id == jId
                    }
                }
            withContext(Dispatchers.Main) {
                showSearchLinkResult(
                    routeManager,
                    filters,
                    Pair(suggestions, emptyLegAdvert)
                )
            }
        } else {
            // No suggestions for a valid link leads to the board-not-found screen for the restored
            // route.
            hideLoader()
            withContext(Dispatchers.Main) {
                showSearchLinkEmpty(routeManager)
            }
        }
    }

    /**
     * Restores the route from the link, then looks for the suggestion whose aircraft type the link
     * names.
     */
    internal suspend fun handleSuggestLink(dataHolder: DynamicLinkDataHolder.SuggestLinkDataHolder) {
        val routeManager = routeDelegate.handleDynamicLink(dataHolder)

        // A link without a flight type cannot select a suggestion, so the flight-not-available
        // screen is shown and nothing is calculated.
        if (dataHolder.flightTypeId == null) {
            rootBone?.hideLoader()
            withContext(Dispatchers.Main) {
                showSuggestNoFlight()
            }
            return
        }

        val (suggestions, emptyLegAdvert) = prepareSuggestions(routeManager)

        val activeSuggestion = suggestions.find {
            it.aircraftTypeId == dataHolder.flightTypeId
        }

        // A price change only triggers an information notice; the flow still goes on to show the
        // result.
        if (activeSuggestion != null && activeSuggestion.price.amount != dataHolder.price) {
            AppNotificationController.showInformation(
                context.getString(R.string.sugscr_jetprcchged_notif)
            )
        }

        // The result is shown if the linked aircraft type is still suggested, or if the first
        // leg's date is now or later. Only the first leg is checked here, unlike the search link,
        // which uses the earliest date. For example, with no matching suggestion and a first leg
        // dated yesterday, the expired screen is shown.
        if (activeSuggestion != null || dataHolder.queryModel.legs.firstOrNull()?.date?.toDateTime()?.let { it >= DateTime.now() } == true) {
            withContext(Dispatchers.Main) {
                showSuggestLinkResult(
                    routeManager,
                    Pair(suggestions, emptyLegAdvert),
                    activeSuggestion
                )
            }
        } else {
            hideLoader()
            withContext(Dispatchers.Main) {
                showSuggestLinkExpired()
            }
        }
    }

    /**
     * The loader is hidden in a separate coroutine, so the notification is shown without waiting
     * for that to finish.
     */
    internal fun showNotification(message: Message) {
        launch {
            hideLoader()
        }

        notificationService.showNotification(message)
    }

    /**
     * The name and email request is skipped while the root bone holds a postponed action, so that
     * action is not covered by the profile prompt.
     */
    override fun onStateChange(state: BoneStateValue) {
        if (this.isPrimary && rootBone?.pendingAction == null) {
            openNameRequestScreenIfNeeded()
        }
    }

    private fun openNameRequestScreenIfNeeded() {
        controller.showProfileSettingsScreenIfNeeded(this, true)
    }

    private fun clickInviteFriendCardCloseBtn() {
        bannerController.closeBanner(BannerType.InviteFriendBanner())
    }

    /**
     * A guest first goes to registration. The invite screen and the banner dismissal are queued as
     * the root bone's pending action, which the isActive setter runs the next time this screen
     * becomes active.
     */
    private fun clickInviteFriendCard() {
        if (userService.currentUser == null) {
            present(RegistrationBone())
            rootBone?.pendingAction = {
                present(InviteFriendBone())
                clickInviteFriendCardCloseBtn()
            }
        } else {
            present(InviteFriendBone())
            clickInviteFriendCardCloseBtn()
        }
    }

    /**
     * Switches the wrist to the profile tab and pushes account settings onto the finger at its
     * active index. The current user is force-unwrapped, so this path expects a logged-in user.
     */
    private fun openAccountSettingsScreen() {
        val profileBone = (rootBone?.findWrist())
        profileBone?.switchToProfileBoneTab()
        (profileBone?.fingers?.get(profileBone.activeBoneIndex) as? Finger)
            ?.push(AccountSettingsBone(userService.currentUser!!))
    }

    /**
     * Account settings open for every banner type. The name or email editor is presented on top
     * only for those two types; any other type returns right after opening settings.
     */
    private fun clickFillAccountBanner(bannerType: FillAccountBannerType) {
        openAccountSettingsScreen()
        val editAccountType = when (bannerType) {
            FillAccountBannerType.NameRequired -> EditAccountType.AccountName
            FillAccountBannerType.EmailRequired -> EditAccountType.AccountEmail
            else -> return
        }

        rootBone?.present(
            EditAccountSettingsBone(
                type = editAccountType,
                profile = userService.currentUser!!
            )
        )
    }

    fun sendMapScreenOpenAnalyticsEvent() {
        analyticsService.sendEvent(OpenMapScreenEvent)
    }

    /**
     * Every banner click is reported to analytics first. Banner types other than the three handled
     * here do nothing beyond that event.
     */
    override fun clickBanner(banner: BannerType) {
        analyticsService.sendEvent(banner.analyticsEvent)
        if(banner is BannerType.InviteFriendBanner) {
            clickInviteFriendCard()
        } else if(banner is BannerType.FillProfileBanner) {
            clickFillAccountBanner(banner.type)
        } else if(banner is BannerType.EmptyLegsBanner) {
            val wrist = rootBone?.findWrist()
            wrist?.switchToEmptyLegBoneTab()
        }
    }

    /**
     * The deals screen receives the repository's list as read at the moment of the click.
     */
    fun showAllDealsScreen() {
        sendAnalyticEvent(AllDealsClickEvent)
        show(
            PackageAndDealsBone(deals)
        )
    }

    fun presentSeatsInfo() {
        sendAnalyticEvent(IndividualSeatsButtonClickEvent)
        present(
            IndividualSeatsInfoBone()
        )
    }

    /**
     * Creates the card-click action for the loaded deal and invokes it immediately.
     */
    private fun showTailoredOffer(deal: DealWithPoints) = TailoredOfferCardClickAction(this, deal)()

    /**
     * coroutineScope suspends until every coroutine that the action starts in the given scope has
     * completed.
     */
    private suspend fun showEmptyLegAdvert(advert: EmptyLegAdvert?) =
        coroutineScope { suggestionsRequestAction(this@DirectionBone, advert)(this) }

    /**
     * Shows the missing-offer result together with the cached deals.
     */
    private suspend fun showTailoredOfferMissing(offers: List<Deal>) = TailoredOfferNotFoundAction(this, offers).run()

    private suspend fun showTailoredOfferLink(offers: List<Deal>, offer: DealWithPoints) =
        TailoredOfferLinkShowAction(this, offers, offer).run()

    /**
     * Hands the loaded leg, which can be null, to the empty-leg offer screen together with the
     * link data and the resolved price.
     */
    private suspend fun showEmptyLegLink(offer: HotOffer?, info: DynamicLinkDataHolder.EmptyLegLinkDataHolder, price: Price) =
        showEmptyLegOffer(offer, info, price)

    /**
     * An outdated search link shares the date-expired screen with an expired suggest link.
     */
    private fun showSearchOutdated() = showLinkDateExpired()

    private suspend fun showSearchLinkResult(
        delegate: SearchRouteDelegate,
        filters: List<AircraftClassWithImages>?,
        suggestions: Pair<List<Suggestions>, EmptyLegAdvert?>
    ) = showSearchLinkSuggestions(delegate, filters, suggestions)

    /**
     * A search link that produces no suggestions is shown as board-not-found for the restored
     * route.
     */
    private fun showSearchLinkEmpty(delegate: SearchRouteDelegate) = showBoardNotFound(delegate)

    /**
     * A suggest link without a flight type is shown as flight-not-available.
     */
    private fun showSuggestNoFlight() = showFlightNotAvailable()

    /**
     * Runs the suggest-link action with the restored route, all suggestions and the matched
     * suggestion, which may be null.
     */
    private suspend fun showSuggestLinkResult(
        delegate: SearchRouteDelegate,
        suggestions: Pair<List<Suggestions>, EmptyLegAdvert?>,
        selected: Suggestions?
    ) = SuggestLinkAction(this, delegate, suggestions, selected).run()

    /**
     * Same date-expired screen as for outdated search links.
     */
    private fun showSuggestLinkExpired() = showLinkDateExpired()
}
