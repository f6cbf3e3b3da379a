/*
 * Drives the hot-offer subscription screen: it reads the user's subscriptions from
 * MyDirectionStorage, derives whether they cover all directions, the user's own directions or
 * none, and switches between these modes. Creating a subscription goes through
 * CreateEmptyLegSubscription. Every change, successful or not, ends with
 * MyDirectionStorage.fetch(), so the shared subscriptions flow and the type derived from it catch
 * up. The add-direction form lives in addDirectionFormDataState; the location search and the
 * calendar fill it, and subscribe() resets it. After creating a subscription on Android 13 or
 * later, it asks for notification permission if it is not yet granted.
 */
package ru.obrorio.flighttaxi.modules.profile

import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.sollarex.bones.Bone
import pro.sollarex.bones.BoneStateValue
import pro.sollarex.bones.Primacy
import pro.sollarex.bones.Spine
import pro.sollarex.bones.extensions.present
import pro.sollarex.shu.getOrThrow
import pro.sollarex.shu.resource.operations.call
import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.core.permissions.IPermissionController
import ru.obrorio.flighttaxi.modules.map.MarkerStyleHolder
import ru.obrorio.flighttaxi.modules.profile.composecomponents.subscriptionscalendar.CalendarInterval
import ru.obrorio.flighttaxi.navigation.ContextedPhalanx
import ru.obrorio.flighttaxi.services.analytics.events.AddHotOfferDirectionClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.DeleteHotOfferDirectionClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.OpenHotOfferSubscribeScreenEvent
import ru.obrorio.flighttaxi.services.analytics.events.SubscribeAllSwitchEvent
import ru.obrorio.flighttaxi.services.analytics.events.SubscribeHotOfferButtonClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.SubscribeOwnSwitchEvent
import ru.obrorio.flighttaxi.services.analytics.events.SubscriptionCalendarChooseIntervalEvent
import ru.obrorio.flighttaxi.services.analytics.events.emptylegs.ProfileEmptyLegsSubscriptionOwnUnsubscribeEvent
import ru.obrorio.flighttaxi.services.network.CreateEmptyLegSubscription
import ru.obrorio.flighttaxi.services.network.models.req.CreateEmptyLegSubscriptionRequest
import ru.obrorio.flighttaxi.services.network.models.res.EmptyLegSubscription
import ru.obrorio.flighttaxi.services.network.models.res.LocationSelector
import ru.obrorio.flighttaxi.services.storages.MyDirectionStorage
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.LocationSearchBone
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.datasources.nearByLocation.NearByLocationDataSource
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.datasources.recentSearch.RecentSearchDataSourceContext

class HotOfferSubscriptionBone :
    ContextedPhalanx(),
    HotOfferSubscriptionActionDelegate,
    CoroutineScope by CoroutineScopeDelegate(),
    KodeinGlobalAware,
    DefaultLifecycleObserver {

    /**
     * One instance is shared by every location search screen opened from here.
     */
    private val nearByLocationDataSource = NearByLocationDataSource()

    /**
     * Stays null until the subscriptions flow has been collected and has emitted a list.
     */
    private val subscriptionTypeState = MutableStateFlow<SubscriptionType?>(null)
    override val subscriptionType: Flow<SubscriptionType?> = subscriptionTypeState

    /**
     * Makes the screen-open analytics event fire at most once per instance, however often primacy
     * toggles.
     */
    private var showScreenAnalyticsEventWasSend = false

    private val permissionController: IPermissionController by instance()

    /**
     * Assigned only in onCreate, and only when the context is a ComponentActivity; otherwise it
     * stays null.
     */
    private var notificationPermissionLauncher: ActivityResultLauncher<String>? = null

    /**
     * Assigned in init. With SharingStarted.Lazily, the onEach that derives the type runs only
     * once something collects this flow.
     */
    override val subscriptions: StateFlow<List<EmptyLegSubscription>?>

    init {
        // Keep the subscription type in sync with the loaded subscriptions
        subscriptions = MyDirectionStorage
            .subscriptionFlow
            .onEach { subscritions ->
                if (subscritions.isNullOrEmpty()) {
                    // A null list (not loaded) and an empty list both map to None.
                    subscriptionTypeWasChanged(SubscriptionType.None)
                } else {
                    // Only one subscription flagged for all directions counts as All. For example,
                    // two subscriptions where one is all-directions map to Own.
                    when (subscritions.size == 1 && subscritions.first().subscriptionOnAllDirections) {
                        true -> subscriptionTypeWasChanged(SubscriptionType.All)
                        else -> subscriptionTypeWasChanged(SubscriptionType.Own)
                    }
                }
            }.stateIn(this, SharingStarted.Lazily, null)

        // Initial load. The derived type updates only when a collector of subscriptions receives
        // the result.
        launch { loadUSerSubscriptions() }
    }

    override fun onStateChange(state: BoneStateValue) {
        super.onStateChange(state)
        // Only Primacy states count here, and only when their value is true.
        if (state is Primacy) {
            if (state.value) {
                if (!showScreenAnalyticsEventWasSend) {
                    showScreenAnalyticsEventWasSend = true
                    analyticsService.sendEvent(OpenHotOfferSubscribeScreenEvent)
                }
            }
        }
    }

    /**
     * Factory for the fragment that shows this screen.
     */
    override val seed: () -> HotOffersSubscriptionFragment =
        { HotOffersSubscriptionFragment() }

    override fun openAirportSearchScreen(pointMarker: MarkerStyleHolder, type: FieldType) {
        // The recent-search context depends on the field: From uses emptyLegsFirstPoint, and To
        // uses emptyLegsOtherPoint.
        val bone = LocationSearchBone(
            null,
            nearByLocationDataSource,
            recentSearchDataSourceTag = RecentSearchDataSourceContext.emptyLegsFirstPoint.takeIf { type == FieldType.From }
                ?: RecentSearchDataSourceContext.emptyLegsOtherPoint,
            onSelect = { location, _ ->
                (arrayOf<Bone>(this) + parents).firstNotNullOfOrNull { it as? Spine }
                    ?.dismiss()
                when (type) {
                    // Overwrites only the departure selector and city name; arrival and dates are
                    // kept through copy.
                    FieldType.From -> {
                        addDirectionFormDataState.value = addDirectionFormDataState.value.copy(
                            departure = location.selector,
                            departureAirportName = location.locationCity
                        )
                    }
                    else -> {
                        // Any type other than From fills the arrival side.
                        addDirectionFormDataState.value = addDirectionFormDataState.value.copy(
                            arrival = location.selector,
                            arrivalAirportName = location.locationCity
                        )
                    }
                }
            }
        )
        // The search screen is presented on top of this one; onSelect dismisses the first Spine
        // found in this bone or its parents.
        present(this, bone)
    }


    override fun sendAddDirectionButtonClickEvent() {
        analyticsService.sendEvent(AddHotOfferDirectionClickEvent)
    }

    override fun removeAllSubscriptions() {
        // The unsubscribe event is sent for Own even if the reset is later deferred to the
        // callback below.
        if (subscriptionTypeState.value == SubscriptionType.Own) {
            sendAnalyticEvent(ProfileEmptyLegsSubscriptionOwnUnsubscribeEvent)
        }
        when {
            // Own with at least one loaded subscription goes through
            // ChangeDirectionSubscriptionBone; every other case resets at once.
            subscriptionTypeState.value == SubscriptionType.Own &&
                    subscriptions.value?.isNotEmpty() == true -> {
                present(
                    this,
                    ChangeDirectionSubscriptionBone {
                        try {
                            // The type is set to None before the removal starts, so the UI
                            // switches without waiting for storage.
                            subscriptionTypeState.tryEmit(SubscriptionType.None)
                            clearSubscriptions()
                        } catch (e: Throwable) {
                            print(e)
                        }
                    }
                )
            }
            else -> {
                subscriptionTypeState.tryEmit(SubscriptionType.None)
                clearSubscriptions()
            }
        }
    }

    /**
     * Fetching after the removal refreshes the subscriptions flow, which re-derives the type.
     */
    override suspend fun deleteSubscription(id: String) {
        analyticsService.sendEvent(DeleteHotOfferDirectionClickEvent)
        MyDirectionStorage.remove(id)
        MyDirectionStorage.fetch()
    }

    override fun setInterval(interval: CalendarInterval) {
        analyticsService.sendEvent(SubscriptionCalendarChooseIntervalEvent)
        // Replaces both date bounds of the form; departure and arrival stay unchanged.
        addDirectionFormDataState.value = addDirectionFormDataState.value.copy(
            departureDateFrom = interval.start,
            departureDateTo = interval.end
        )
    }

    override fun subscriptionTypeWasChanged(type: SubscriptionType) {
        // tryEmit on a MutableStateFlow always succeeds, so this acts as a plain value assignment.
        subscriptionTypeState.tryEmit(type)
    }

    override fun subscribeAllDirections() {
        // Yields true only when loaded subscriptions include one that is not all-directions. Null
        // (not loaded), empty, or all-directions-only lists take the else branch with no
        // ChangeDirectionSubscriptionBone.
        when (subscriptions.value?.any { !it.subscriptionOnAllDirections }) {
            true -> {
                present(
                    this,
                    ChangeDirectionSubscriptionBone {
                        launch {
                            try {
                                // Existing subscriptions are removed before the all-directions one
                                // is created, so the two modes do not coexist.
                                MyDirectionStorage.removeAll()
                                subscribeAll()
                                analyticsService.sendEvent(event = SubscribeAllSwitchEvent)
                            } catch (e: Throwable) {
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        }
                    }
                )
            }

            else -> {
                launch {
                    subscribeAll()
                    analyticsService.sendEvent(event = SubscribeAllSwitchEvent)
                }
            }
        }
    }

    /**
     * Registers a permission launcher under the key "request" with a callback that ignores the
     * result.
     */
    override fun onCreate(owner: LifecycleOwner) {
        (context as? ComponentActivity)
            ?.activityResultRegistry
            ?.let { registry ->
                notificationPermissionLauncher = registry.register(
                    "request",
                    ActivityResultContracts.RequestPermission(),
                    ActivityResultCallback {}
                )
            }
    }

    fun requestNotificationPermission() {
        // Returns at once if the notification permission is already granted.
        when (permissionController.checkPermission(IPermissionController.notificationPermission)) {
            true -> {
                return
            }
            else -> {
                permissionController.requestNotificationPermission()
            }
        }
    }

    override suspend fun subscribeOwnDirection() {
        // Removes the all-directions subscription first, if one exists, then marks the type Own.
        removeAllDirectionSubscription()
        subscriptionTypeState.tryEmit(SubscriptionType.Own)
        analyticsService.sendEvent(SubscribeOwnSwitchEvent)
    }

    private fun clearSubscriptions() {
        // Fire-and-forget: this returns before the removal completes.
        launch { MyDirectionStorage.removeAll() }
    }

    private suspend fun removeAllDirectionSubscription() {
        // Returns without any network call when subscriptions are not loaded or none covers all
        // directions.
        val allDirectionSubId = subscriptions.value
            ?.firstOrNull { it.subscriptionOnAllDirections }?.id ?: return
        MyDirectionStorage.remove(allDirectionSubId)
        MyDirectionStorage.fetch()
    }

    // A request without route and dates subscribes to all directions
    private suspend fun subscribeAll() {
        // A failed call is only recorded to Crashlytics; it does not reach the caller.
        try {
            CreateEmptyLegSubscription.call(CreateEmptyLegSubscriptionRequest(null, null, null, null))
                .getOrThrow()
                .value
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
        } finally {
            // Runs on success and failure alike, so the storage always reflects the server state.
            MyDirectionStorage.fetch()
            // The runtime notification permission exists only from API 33 (TIRAMISU).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestNotificationPermission()
            }
        }
    }

    /**
     * Only refreshes storage; consumers see the data through MyDirectionStorage.subscriptionFlow.
     */
    private suspend fun loadUSerSubscriptions() {
        MyDirectionStorage.fetch()
    }

    override suspend fun subscribe(departure: LocationSelector?, arrival: LocationSelector?, dateFrom: LocalDate?, dateTo: LocalDate?) {
        // The click event is sent before the request, so it is counted even when the call fails.
        analyticsService.sendEvent(SubscribeHotOfferButtonClickEvent)
        try {
            // When dateTo is null, the upper bound falls back to dateFrom's endOfDate(). If
            // dateFrom is also null, both bounds are sent as null.
            CreateEmptyLegSubscription.call(
                CreateEmptyLegSubscriptionRequest(
                    departure = departure,
                    arrival = arrival,
                    departureDateFrom = dateFrom?.toDate(),
                    departureDateTo = dateTo?.toDate() ?: dateFrom?.endOfDate()?.toDate()
                )
            ).getOrThrow().value
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
        } finally {
            // The form is cleared even when creation failed.
            addDirectionFormDataState.value = DirectionViewModel()
            MyDirectionStorage.fetch()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestNotificationPermission()
            }
        }
    }

    /**
     * Selects which side of the add-direction form a chosen location fills.
     */
    enum class FieldType {
        From, To
    }

    /**
     * Initialized after the init block, because property initializers run in textual order, so
     * init must not touch it.
     */
    private val addDirectionFormDataState = MutableStateFlow(DirectionViewModel())

    /**
     * Read-only view of the form state for the screen.
     */
    override val addDirectionFormData: Flow<DirectionViewModel> = addDirectionFormDataState
}
