/*
 * Acts as the app's root navigation spine: it mirrors the store's loading flag and blocked state
 * onto the screen, runs the double-press back-to-exit check, and routes notification and deep-link
 * requests to tabs of the main wrist. Most open/handle methods first find the first Finger among
 * vertebrae. When that finger's fingertip is a PushSkipBone, they store the navigation in
 * notificationAction instead of running it. Otherwise they switch the wrist's activeBoneIndex and
 * show or present a bone right away. Actions that need a signed-in user present RegistrationBone
 * and park the follow-up in pendingAction. Coroutines run on Main under one Job that is cancelled
 * when the spine is orphaned.
 */
package ru.obrorio.flighttaxi

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import androidx.core.app.AppLaunchChecker

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.joda.time.DateTime
import org.joda.time.Duration
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.sollarex.bones.Bone
import pro.sollarex.bones.Finger
import pro.sollarex.bones.NavigationBone
import pro.sollarex.bones.Spine
import pro.sollarex.bones.Wrist
import pro.sollarex.bones.extensions.dismiss
import pro.sollarex.bones.extensions.present
import pro.sollarex.bones.extensions.processBackPress

import ru.obrorio.flighttaxi.core.delegates.interfaces.PaymentSdkLauncher
import ru.obrorio.flighttaxi.core.delegates.interfaces.WithLoader
import ru.obrorio.flighttaxi.core.dialogs.controllers.IPermissionDialogController
import ru.obrorio.flighttaxi.core.extensions.hideLoader
import ru.obrorio.flighttaxi.core.extensions.showLoader
import ru.obrorio.flighttaxi.core.extensions.switchToDirectionBoneTab
import ru.obrorio.flighttaxi.core.extensions.switchToEmptyLegBoneTab
import ru.obrorio.flighttaxi.core.loader.LoaderBone
import ru.obrorio.flighttaxi.core.permissions.IPermissionController
import ru.obrorio.flighttaxi.core.redux.AppState
import ru.obrorio.flighttaxi.core.redux.AppStore
import ru.obrorio.flighttaxi.core.redux.RouteReducer
import ru.obrorio.flighttaxi.core.redux.StateChangeListener
import ru.obrorio.flighttaxi.modules.auth.RegistrationBone
import ru.obrorio.flighttaxi.modules.emptylegs.EmptyLegListBone
import ru.obrorio.flighttaxi.modules.emptylegs.filtering.states.FilterState
import ru.obrorio.flighttaxi.modules.emptylegs.sorting.SortingVariant
import ru.obrorio.flighttaxi.modules.emptylegs.sorting.sortingFromIntent
import ru.obrorio.flighttaxi.modules.information.LegInformationBone
import ru.obrorio.flighttaxi.modules.invitefriend.InviteFriendBone
import ru.obrorio.flighttaxi.modules.orders.actionWithCheckAircraftsStorages
import ru.obrorio.flighttaxi.modules.profile.EditAccountSettingsBone
import ru.obrorio.flighttaxi.modules.profile.EditAccountType
import ru.obrorio.flighttaxi.modules.profile.HotOfferSubscriptionBone
import ru.obrorio.flighttaxi.modules.profile.accountsettings.AccountSettingsBone
import ru.obrorio.flighttaxi.modules.profile.topup.TopUpNotificationBone
import ru.obrorio.flighttaxi.modules.purchase.OrderCreatedBone
import ru.obrorio.flighttaxi.modules.purchase.OrderDataHolder
import ru.obrorio.flighttaxi.modules.purchase.OrderInfoBone
import ru.obrorio.flighttaxi.modules.qrcode.ReferralLinkHandler
import ru.obrorio.flighttaxi.modules.qrcode.ReferralLinkHandlerImpl
import ru.obrorio.flighttaxi.modules.screenshotblocker.ShareScreenShotLinkDelegate
import ru.obrorio.flighttaxi.modules.search.deleagtes.route.IRouteDelegate
import ru.obrorio.flighttaxi.modules.splash.PushSkipBone
import ru.obrorio.flighttaxi.modules.supportchat.SupportChatBone
import ru.obrorio.flighttaxi.modules.appblocking.AppBlockingBone
import ru.obrorio.flighttaxi.modules.tailoredoffers.TailoredOfferInfoBone
import ru.obrorio.flighttaxi.modules.tailoredoffers.TailoredOfferNotFoundBone
import ru.obrorio.flighttaxi.modules.tailoredoffers.screens.PackageAndDealsBone
import ru.obrorio.flighttaxi.navigation.BaseFingerNavigationBone
import ru.obrorio.flighttaxi.navigation.BottomNavigationWrist
import ru.obrorio.flighttaxi.services.analytics.events.PushOpenEvent
import ru.obrorio.flighttaxi.services.analytics.events.appinstall.AppInstallFromWebEvent
import ru.obrorio.flighttaxi.services.location.LocationService
import ru.obrorio.flighttaxi.services.network.models.EmptyLegListRequestParameters
import ru.obrorio.flighttaxi.services.network.models.res.OrderInfo
import ru.obrorio.flighttaxi.services.profile.UserService
import ru.obrorio.flighttaxi.services.repositories.deals.IDealsRepository
import ru.obrorio.flighttaxi.services.storages.MyDirectionStorage
import ru.obrorio.flighttaxi.services.storages.UserOrderStorage
import ru.obrorio.flighttaxi.services.analytics.AnalyticsService
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService

/**
 * Listens to wrist, finger and spine switches only to reset the back-press exit timer, and to the
 * AppStore to drive the loader and app blocking. Referral links are delegated to
 * ReferralLinkHandlerImpl.
 */
class RootBone(root: Bone) : Spine(root), Wrist.Listener, Finger.Listener, Spine.Listener, StateChangeListener,
    KodeinGlobalAware, CoroutineScope, ReferralLinkHandler {
    /**
     * Shared App.appStore; this instance subscribes to it in init, so onUpdate fires from
     * construction onward.
     */
    val stateStore: AppStore = App.appStore
    private val analyticsService: AnalyticsService by instance()

    /**
     * Set right after RegistrationBone is presented so the step runs after sign-in; RootBone only
     * assigns it, with a Bone as receiver when it is invoked.
     */
    var pendingAction: (suspend Bone.() -> Unit)? = null
    /**
     * Holds a deferred navigation step while the PushSkipBone is on top. Most closures and the
     * deal helpers set it back to null once they have navigated.
     */
    var notificationAction: (suspend () -> Unit)? = null

    private val referralLinkHandler: ReferralLinkHandler = ReferralLinkHandlerImpl()

    /**
     * Previous state, compared in onUpdate so the loader reacts only when isLoading changes; it is
     * null until the first update.
     */
    private var lastState: AppState? = null

    /**
     * Launches without a dispatcher run on Main. The Job is the handle onOrphaned cancels to stop
     * every coroutine started here.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + Job()

    private val appSettingService: AppSettingsService by instance()
    val locationServices: LocationService by instance()
    private val userService: UserService by instance()
    private val routeDelegate: IRouteDelegate by instance()

    val paymentSdkLauncher: PaymentSdkLauncher by instance()
    val permissionDialogController: IPermissionDialogController by instance()
    val permissionController: IPermissionController by instance()

    private val dealsRepository: IDealsRepository by instance()

    init {
        setPersistSibling(true)

        // Subscribing in init means the first onUpdate sees lastState == null and always applies
        // the current isLoading.
        stateStore.subscribe(this)
    }

    val loaderBone = LoaderBone()

    /**
     * All three switch callbacks clear lastExitTry, so any navigation change restarts the
     * double-back window.
     */
    override fun fingerSwitched(transition: Wrist.TransitionType) {
        dropExitStatus()
    }

    override fun phalanxSwitched(transition: Finger.TransitionType) {
        dropExitStatus()
    }

    override fun boneSwitched(transition: TransitionType) {
        dropExitStatus()
    }

    /**
     * Millis of the last back press that reached the exit check; 0 means none since the last
     * reset.
     */
    private var lastExitTry: Long = 0

    private fun dropExitStatus() {
        lastExitTry = 0
    }

    /**
     * Returns true (allow exit) only when processBackPress(this) returns true, no loader is
     * active, and the previous press came within 3000 ms. Example: lastExitTry = 0, press at 10000
     * gives a gap of 10000, so preExitCallback runs and it returns false. A press at 11500 gives a
     * gap of 1500 and returns true.
     */
    fun processBack(preExitCallback: () -> Unit): Boolean {
        if (processBackPress(this)) {
            // не реагировать на системный бек, пока идет загрузка
            val wantProcessBackBySibling =
                (skull.sibling as? WithLoader)?.isLoading() ?: (sibling as? WithLoader)?.isLoading() ?: false
            // The skull's sibling wins. The own sibling is checked only when the skull's sibling
            // is not a WithLoader, and if neither is, the result is false.
            if (wantProcessBackBySibling) {
                return false
            } else {
                val exitTime = System.currentTimeMillis()
                // The old value is captured before overwriting, so the gap is measured against the
                // prior press and not the current one.
                val previousExitTry = lastExitTry
                lastExitTry = exitTime
                if (exitTime - previousExitTry > 3000) {
                    preExitCallback()
                    return false
                }
                return true
            }
        }

        return false
    }

    /**
     * Delegates to the private ReferralLinkHandlerImpl; tryToAddCouponByReferralLink calls it with
     * this spine and canChangeScreen = true.
     */
    override suspend fun handleReferralLink(link: Uri, bone: Bone, canChangeScreen: Boolean) =
        referralLinkHandler.handleReferralLink(link, bone, canChangeScreen)

    /**
     * Stores the code in app settings, where tryToAddCouponByReferralLink reads it back as a link.
     */
    private fun saveRefCode(code: String?) {
        appSettingService.referralsLink = code
    }

    /**
     * Pending delayed show. hideLoader cancels it, so a load finishing within 300 ms never shows
     * the loader.
     */
    private var showLoaderJob: Job? = null
    /**
     * Set only when the loader actually appears; null tells hideLoader there is nothing visible to
     * wait for.
     */
    var showLoaderJobStartTime: DateTime? = null
    /**
     * Both flags call checkHideLoader from their setters, and the activity loader is hidden only
     * once both are true, in either order.
     */
    private var wantHideLoader: Boolean = false
        set(value) {
            field = value

            checkHideLoader()
        }

    private var canHideLoader = false
        set(value) {
            field = value

            checkHideLoader()
        }

    private fun checkHideLoader() {
        if (wantHideLoader && canHideLoader) {
            (sibling as? RootActivity)?.hideLoader()
        }
    }

    /**
     * Waits 300 ms on IO, then shows the RootActivity loader on Main and records the start time.
     * Each call replaces showLoaderJob with the new job.
     */
    fun showLoader(withTimer: Boolean = false) {
        showLoaderJob = launch(Dispatchers.IO) {
            delay(300)
            withContext(Dispatchers.Main) {
                (sibling as? RootActivity)?.showLoader()
                showLoaderJobStartTime = DateTime.now()
            }
        }
    }

    /**
     * Keeps a shown loader visible at least 2000 ms in total. Example: shown 500 ms ago, so
     * waitTime = 2000 − 500 = 1500 ms. Shown 2600 ms ago gives −600, and delay returns at once for
     * non-positive values. If the loader was never shown, only the callback runs.
     */
    suspend fun hideLoader(callback: (() -> Unit)? = null) {
        showLoaderJob?.cancel()
        val startTime = showLoaderJobStartTime
        if (startTime == null) {
            callback?.invoke()
            return
        }
        val targetLoadingTime = 2000
        val activeTime = DateTime.now()
        val duration = Duration(startTime, activeTime)
        // Duration.millis is a Long, so waitTime is a Long that can go negative.
        val waitTime = targetLoadingTime - duration.millis
        withContext(Dispatchers.IO) {
            delay(waitTime)
            withContext(Dispatchers.Main) {
                (sibling as? RootActivity)?.hideLoader()
                callback?.invoke()
                // Cleared after hiding, so a later hideLoader with no new show takes the
                // early-return path.
                showLoaderJobStartTime = null
            }
        }
    }

    /**
     * A non-null appIsBlocked presents AppBlockingBone unless one is already among vertebrae,
     * which avoids stacking duplicates on repeated updates. The loader then toggles only on
     * isLoading transitions: false→true shows it, true→false hides it, and an unchanged value
     * returns early.
     */
    override fun onUpdate(state: AppState) {
        state.appIsBlocked?.let { reason -> launch { if (vertebrae.none { it is AppBlockingBone }) present(AppBlockingBone(reason)) } }
        when {
            // The early return skips updating lastState, which is harmless because only isLoading
            // is compared.
            lastState != null && lastState?.isLoading == state.isLoading -> return
            state.isLoading -> showLoader()
            else -> {
                launch {
                    hideLoader()
                }
            }
        }
        lastState = state
    }

    /**
     * Dismisses every bone in descendantsStore except NavigationBone instances, leaving the
     * navigation skeleton in place.
     */
    fun closeAllDialogsIfNeeded() {
        descendantsStore.filterNot {
            it is NavigationBone
        }.forEach {
            it.dismiss()
        }
    }

    /**
     * Finds the main wrist under the first Finger and uses its finger at index 1, which also
     * becomes the active tab. Any missing or mistyped link in that chain makes this a no-op.
     */
    fun openOrderBoneDirectly(order: OrderInfo) {
        closeAllDialogsIfNeeded()
        val finger = vertebrae.filterIsInstance<Finger>().firstOrNull() ?: return
        val mainWrist = finger.fingertip as? Wrist ?: return
        val orderFinger = mainWrist.fingers[1] as? Finger ?: return

        // Popping to root first puts the order screen directly above that tab's root and not on
        // top of earlier screens.
        orderFinger.popToRoot()
        orderFinger.show(OrderInfoBone(order))
        mainWrist.activeBoneIndex = 1
    }

    /**
     * Clears route state in both the store and routeDelegate and resets the first tab's stack
     * before presenting the confirmation modally. The ClearRouteState dispatch happens even if the
     * wrist cast then fails.
     */
    fun openOrderCreatedBone(order: OrderInfo) {
        val finger = vertebrae.filterIsInstance<Finger>().firstOrNull() ?: return
        stateStore.dispatch(RouteReducer.ClearRouteState)

        val mainWrist = finger.fingertip as? Wrist ?: return
        val searchFinger = mainWrist.fingers.first() as? Finger

        searchFinger?.popToRoot()
        routeDelegate.clearRoute()
        present(OrderCreatedBone(order))
    }

    /**
     * The order is looked up in UserOrderStorage by id. A null legId shows only OrderInfoBone,
     * while a legId also opens that leg's passenger screen.
     */
    fun openOrderBone(orderId: String, legId: String? = null) {
        val finger = vertebrae.filterIsInstance<Finger>().firstOrNull() ?: return
        stateStore.dispatch(RouteReducer.ClearRouteState)

        // On the deferred path, the order and wrist are resolved when the closure runs. Tab 1 is
        // selected even if no matching order exists.
        if (finger.fingertip is PushSkipBone) {
            notificationAction = {
                notificationAction = null
                val mainWrist = finger.fingertip as? Wrist
                val order = UserOrderStorage.userOrders.firstOrNull { it.id == orderId }
                actionWithCheckAircraftsStorages {
                    val orderFinger = mainWrist?.fingers?.get(1) as? Finger
                    if (order != null) {
                        orderFinger?.popToRoot()
                        orderFinger?.show(OrderInfoBone(order))
                        if (legId != null) showLegPassengerScreen(legId, mainWrist, order)
                    }
                }
                Log.e("Push", "SetupIndex")
                mainWrist?.activeBoneIndex = 1
            }
        } else {
            // On the immediate path, a missing order or orders finger aborts before the tab
            // switch, so the current tab stays as it is.
            launch(Dispatchers.Main) {
                val mainWrist = finger.fingertip as? Wrist
                val order = UserOrderStorage.userOrders.firstOrNull { it.id == orderId } ?: return@launch
                val orderFinger = mainWrist?.fingers?.get(1) as? Finger ?: return@launch
                orderFinger.popToRoot()
                orderFinger.show(OrderInfoBone(order))
                mainWrist?.activeBoneIndex = 1
                if (legId != null) showLegPassengerScreen(legId, mainWrist, order)
            }
        }
    }

    /**
     * Pushes LegInformationBone for the leg whose id matches onto the wrist's index-1 finger, then
     * opens its passenger screen. It does nothing if the wrist, finger or leg is missing.
     */
    suspend fun showLegPassengerScreen(legId: String, mainWrist: Wrist?, orderInfo: OrderInfo) {
        Log.e("SHOW", "showLegPassengerScreen")
        val orderFinger = mainWrist?.fingers?.get(1) as? Finger ?: return
        val order = OrderDataHolder(orderInfo)
        val leg = orderInfo.legs.firstOrNull { it.id == legId } ?: return
        val legInfo = LegInformationBone(leg, order)
        orderFinger.push(legInfo)
        legInfo.showPassengersScreen()
    }

    /**
     * Selects tab 3 unless SupportChatBone is already the fingertip. It uses skull as the main
     * finger, not the first vertebra.
     */
    fun openChatBone() {
        val mainFinger = skull as? Finger ?: return

        if (mainFinger.fingertip !is SupportChatBone) {
            if (mainFinger.fingertip is PushSkipBone)
                notificationAction = {
                    val mainWrist = mainFinger.fingertip as? Wrist
                    mainWrist?.activeBoneIndex = 3
                    notificationAction = null
                }
            else {
                val mainWrist = mainFinger.fingertip as? Wrist
                mainWrist?.activeBoneIndex = 3
            }
        }
    }

    /**
     * Switches straight to tab 3 without any PushSkipBone deferral, resolving the wrist through
     * BaseFingerNavigationBone.phalanxes.
     */
    fun openChatBoneFromDialogs() {
        val mainFinger = vertebrae.firstOrNull() as? BaseFingerNavigationBone ?: return
        val mainWrist = mainFinger.phalanxes.firstOrNull() as? BottomNavigationWrist ?: return

        mainWrist.activeBoneIndex = 3
    }

    /**
     * Cancelling before super stops pending loader jobs and notification coroutines once the spine
     * leaves the tree.
     */
    override fun onOrphaned() {
        coroutineContext.cancel()
        super.onOrphaned()
    }

    /**
     * Does nothing if no referral link has been saved. Otherwise it parses the saved string with
     * Uri.parse and hands it to the referral handler.
     */
    suspend fun tryToAddCouponByReferralLink () {
        val refLink = appSettingService.referralsLink ?: return
        val uri = Uri.parse(refLink)
        handleReferralLink(link = uri, bone = this@RootBone, canChangeScreen = true)
    }

    /**
     * Selects tab 4; when not deferred, the switch is posted through launch on Main and not done
     * inline.
     */
    fun openProfileBone() {
        val mainFinger = vertebrae.filterIsInstance<Finger>().firstOrNull() ?: return

        if (mainFinger.fingertip is PushSkipBone)
            notificationAction = {
                (mainFinger.fingertip as? Wrist)?.activeBoneIndex = 4
                notificationAction = null
            }
        else
            launch(Dispatchers.Main) {
                (mainFinger.fingertip as? Wrist)?.activeBoneIndex = 4
            }
    }

    /**
     * Switches to the empty-leg tab through the switchToEmptyLegBoneTab extension, either now or
     * as a deferred action.
     */
    fun openEmptyLegsBone() {
        val finger = vertebrae.filterIsInstance<Finger>().firstOrNull() ?: return

        if (finger.fingertip is PushSkipBone)
            notificationAction = {
                (finger.fingertip as? Wrist)?.switchToEmptyLegBoneTab()
                notificationAction = null
            }
        else {
            val mainWrist = finger.fingertip as? Wrist
            mainWrist?.switchToEmptyLegBoneTab()
        }
    }

    /**
     * A null dealId opens the deals list, otherwise the single deal. The closure does not clear
     * notificationAction itself, because both helpers do that at the end.
     */
    fun handlePackagesDealsNotification(dealId: String?) {
        val finger = vertebrae.filterIsInstance<Finger>().firstOrNull() ?: return

        if (finger.fingertip is PushSkipBone)
            notificationAction = {
                if (dealId != null) openConcreteDealScreen(dealId, finger) else openDealsList(finger)
            }
        else
            launch(Dispatchers.Main) {
                if (dealId != null) openConcreteDealScreen(dealId, finger) else openDealsList(finger)
            }
    }

    /**
     * Both requests are wrapped in runCatching, so a failure becomes null. The list is shown when
     * it loaded. A found deal switches to the direction tab and shows TailoredOfferInfoBone on
     * top. Otherwise TailoredOfferNotFoundBone gets true only when the list loaded and is empty; a
     * failed list gives false.
     */
    suspend fun openConcreteDealScreen(dealId: String, mainFinger: Finger) {
        val mainWrist = mainFinger.fingertip as? Wrist
        mainWrist?.showLoader()
        val deals = runCatching {
            dealsRepository.getDeals()
        }.getOrNull()
        val targetDeal = runCatching {
            dealsRepository.getDealById(dealId)
        }.getOrNull()
        mainWrist?.hideLoader()
        if (deals != null) (mainWrist?.fingers?.first() as? Finger)?.show(PackageAndDealsBone(deals))
        if (targetDeal != null) {
            mainWrist?.switchToDirectionBoneTab()
            (mainWrist?.fingers?.first() as? Finger)?.apply {
                show(TailoredOfferInfoBone(targetDeal))
                notificationAction = null
                // Returns early so the not-found screen below is not also shown.
                return
            }
        }
        (mainWrist?.fingers?.first() as? Finger)?.show(TailoredOfferNotFoundBone(deals?.isEmpty() == true))
        notificationAction = null
    }

    /**
     * Switches to the direction tab, loads all deals behind the wrist loader, and shows them on
     * the first tab's finger.
     */
    suspend fun openDealsList(mainFinger: Finger) {
        val mainWrist = mainFinger.fingertip as? Wrist
        mainWrist?.switchToDirectionBoneTab()
        mainWrist?.showLoader()
        val deals = dealsRepository.getDeals()
        mainWrist?.hideLoader()
        (mainWrist?.fingers?.first() as? Finger)?.show(PackageAndDealsBone(deals))
        notificationAction = null
    }

    /**
     * Filter and sorting are read from the intent now, so a deferred closure uses the values from
     * the original intent. Sorting falls back to SortingVariant.byLocation. The list is built from
     * the current location and from whether any empty-leg subscriptions exist.
     */
    fun openEmptyLegsBoneWithUserLocation(intent: Intent?) {
        val finger = vertebrae.filterIsInstance<Finger>().firstOrNull() ?: return
        val filterState = intent?.let {
            FilterState.fromIntent(it)
        }
        val sortingVariant = intent?.let {
            sortingFromIntent(it)
        }

        if (finger.fingertip is PushSkipBone)
            notificationAction = {
                val mainWrist = finger.fingertip as? Wrist
                mainWrist?.switchToEmptyLegBoneTab()
                val emptyLegFinger = mainWrist?.activeBone as? Finger
                val hasSubs = MyDirectionStorage.getEmptyLegSubscriptions().isNotEmpty()
                val position = locationServices.getCurrentLocation()
                val bone =
                    EmptyLegListBone(hasSubs, EmptyLegListRequestParameters(latitude = position.latitude, longitude = position.longitude), filterState, sortingVariant ?: SortingVariant.byLocation)
                notificationAction = null
                emptyLegFinger?.show(bone)
            }
        else {
            val mainWrist = finger.fingertip as? Wrist
            mainWrist?.switchToEmptyLegBoneTab()
            // The target finger is captured synchronously right after the tab switch. The location
            // lookup then runs inside the coroutine before the bone is shown on Main.
            val emptyLegFinger = mainWrist?.activeBone as? Finger

            launch {
                val hasSubs = MyDirectionStorage.getEmptyLegSubscriptions().isNotEmpty()
                val position = locationServices.getCurrentLocation()
                val bone =
                    EmptyLegListBone(hasSubs, EmptyLegListRequestParameters(latitude = position.latitude, longitude = position.longitude), filterState, sortingVariant ?: SortingVariant.byLocation)
                notificationAction = null
                withContext(Dispatchers.Main) {
                    emptyLegFinger?.show(bone)
                }
            }
        }
    }

    /**
     * Selects tab 4 under the same deferral rule as openProfileBone.
     */
    fun openCouponScreen() {
        val mainFinger = vertebrae.filterIsInstance<Finger>().firstOrNull() ?: return

        if (mainFinger.fingertip is PushSkipBone)
            notificationAction = {
                (mainFinger.fingertip as? Wrist)?.activeBoneIndex = 4
                notificationAction = null
            }
        else
            launch(Dispatchers.Main) {
                (mainFinger.fingertip as? Wrist)?.activeBoneIndex = 4
            }
    }

    /**
     * Defers or runs presentTopUpScreen; the sign-in check happens inside it when it runs.
     */
    fun handleTopUpNotification() {
        val mainFinger = vertebrae.filterIsInstance<Finger>().firstOrNull() ?: return

        if (mainFinger.fingertip is PushSkipBone)
            notificationAction = { presentTopUpScreen() }
        else
            presentTopUpScreen()
    }

    /**
     * Signed-out users get RegistrationBone, with a pendingAction that later selects tab 3 and
     * presents TopUpNotificationBone. this@RootBone is needed because that lambda's receiver is a
     * Bone. Signed-in users get the same steps immediately.
     */
    private fun presentTopUpScreen() {
        val mainUser = userService.currentUser
        val mainFinger = vertebrae.filterIsInstance<Finger>().firstOrNull() ?: return

        if (mainUser == null) {
            present(RegistrationBone())
            pendingAction = {
                (mainFinger.fingertip as? Wrist)?.activeBoneIndex = 3
                this@RootBone.present(TopUpNotificationBone())
                notificationAction = null
            }
        } else {
            val mainWrist = mainFinger.fingertip as? Wrist
            mainWrist?.activeBoneIndex = 3
            present(TopUpNotificationBone())
            notificationAction = null
        }
    }

    /**
     * Signed-out users get nothing. On the deferred path the user is checked when the closure
     * runs, not when this is called.
     */
    fun showInviteFriendScreen() {
        val finger = vertebrae.filterIsInstance<Finger>().firstOrNull() ?: return
        if (finger.fingertip is PushSkipBone) {
            notificationAction = {
                if (userService.currentUser != null)
                    present(InviteFriendBone())
                notificationAction = null
            }
        } else {
            if (userService.currentUser != null)
                present(InviteFriendBone())
        }
    }

    /**
     * Runs only for signed-out users. The ref code is saved before the finger lookup, so it is
     * kept even if navigation fails. After registration, pendingAction opens tab 4 through
     * openCouponScreen.
     */
    fun handleRegistrationCampaignNotification(ref: String?) {
        if (userService.currentUser != null) return
        saveRefCode(ref)
        val finger = vertebrae.filterIsInstance<Finger>().firstOrNull() ?: return
        if (finger.fingertip is PushSkipBone) {
            notificationAction = {
                present(RegistrationBone())
                pendingAction = { openCouponScreen() }
                notificationAction = null
            }
        } else {
            present(RegistrationBone())
            pendingAction = { openCouponScreen() }
        }
    }

    /**
     * Dismisses open dialogs first so the registration screen is not stacked under them.
     */
    fun presentLoginScreen() {
        closeAllDialogsIfNeeded()
        present(RegistrationBone())
    }

    /**
     * Sends the install event only while AppLaunchChecker reports the app has not been started
     * from the launcher.
     */
    fun sendInstallAppAnalytic(context: Context) {
        if (!AppLaunchChecker.hasStartedFromLauncher(context)) {
            analyticsService.sendEvent(AppInstallFromWebEvent)
        }
    }

    /**
     * Walks from the first vertebra through the main wrist to the active tab's top bone, and
     * forwards the capture only if that bone implements ShareScreenShotLinkDelegate.
     */
    fun sendScreenshotCaptureAnalytic() {
        val finger = vertebrae.first() as? Finger ?: return
        val mainWrist = finger.fingertip as? Wrist ?: return
        val activeBone = mainWrist.activeBone as? Finger ?: return
        val bone = activeBone.fingertip as? ShareScreenShotLinkDelegate ?: return
        bone.handleScreenshotCapturing()
    }

    /**
     * The sign-in state is checked at call time on both paths. Signed-out users get registration,
     * then only tab 4 afterward. Signed-in users get tab 4 plus InviteFriendBone.
     */
    fun handleBringFriendLink() {
        val finger = vertebrae.first() as? Finger ?: return
        if (finger.fingertip is PushSkipBone) {
            if (userService.currentUser == null)
                notificationAction = {
                    present(RegistrationBone())
                    pendingAction = {
                        (finger.fingertip as? Wrist)?.activeBoneIndex = 4
                    }
                    notificationAction = null
                }
            else
                notificationAction = {
                    (finger.fingertip as? Wrist)?.activeBoneIndex = 4
                    present(InviteFriendBone())
                    notificationAction = null
                }
        } else {
            if (userService.currentUser == null) {
                present(RegistrationBone())
                pendingAction = {
                    (finger.fingertip as? Wrist)?.activeBoneIndex = 4
                }
            } else {
                val mainWrist = finger.fingertip as? Wrist
                mainWrist?.activeBoneIndex = 4
                present(InviteFriendBone())
            }
        }
    }

    fun stopUpdateLocation() {
        locationServices.stopTrackLocation()
    }

    /**
     * Defers or runs tryToOpenEmptyLegSubscription depending on the PushSkipBone fingertip.
     */
    fun showEmptyLegSubscriptionBone() {
        val finger = vertebrae.first() as? Finger ?: return
        if (finger.fingertip is PushSkipBone) {
            notificationAction = {
                tryToOpenEmptyLegSubscription(finger)
            }
        } else {
            tryToOpenEmptyLegSubscription(finger)
        }
    }

    /**
     * Tab 2 is selected regardless of sign-in state. HotOfferSubscriptionBone is shown on that tab
     * only for a signed-in user.
     */
    private fun tryToOpenEmptyLegSubscription(finger: Finger) {
        val mainWrist = finger.fingertip as? Wrist
        mainWrist?.activeBoneIndex = 2
        val mainFinger = mainWrist?.activeBone as? Finger ?: return
        if (userService.currentUser != null) {
            mainFinger.show(HotOfferSubscriptionBone())
        }
    }

    /**
     * Sends PushOpenEvent with the notification title.
     */
    fun sendPushOpenEvent(title: String) {
        analyticsService.sendEvent(PushOpenEvent(title))
    }

    fun showChangeEmailScreen() {
        val finger = vertebrae.first() as? Finger ?: return

        if (finger.fingertip is PushSkipBone) {
            notificationAction = {
                presentEmailSettingsScreen(finger)
                notificationAction = null
            }
        } else {
            presentEmailSettingsScreen(finger)
        }
    }

    /**
     * Does nothing for signed-out users. Otherwise it selects tab 4, pushes AccountSettingsBone on
     * the profile finger, then presents the email editor over the wrist, so closing the editor
     * leaves the account settings screen.
     */
    private fun presentEmailSettingsScreen(mainFinger: Finger) {
        if (userService.currentUser == null) return

        val mainWrist = mainFinger.fingertip as? Wrist ?: return
        mainWrist.activeBoneIndex = 4
        val mainProfileFinger = mainWrist.activeBone as? Finger ?: return
        mainProfileFinger.show(
            AccountSettingsBone(
                userService.currentUser!!
            )
        )
        present(mainWrist, EditAccountSettingsBone(EditAccountType.AccountEmail, userService.currentUser!!))
    }
}
