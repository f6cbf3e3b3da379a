/*
 * Backs the profile screen by turning user actions into navigation to other bones, and it sends an
 * analytics event before several of them. It listens to the user service from onAdopted until
 * onOrphaned. It listens to the permission controller only while isActive is true, so a
 * notification grant opens the notifications screen only if this screen is also primary. When the
 * current user becomes null, the screen swaps itself for LogoutProfileBone. The
 * showNameRequestScreen flag is used once, on the first state change where the screen is both
 * active and primary. Passenger documents load in this bone's coroutine scope, which is cancelled
 * when the bone is orphaned.
 */
package ru.obrorio.flighttaxi.modules.profile

import android.os.Build
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.sollarex.bones.Bone
import pro.sollarex.bones.BoneStateValue
import pro.sollarex.bones.Finger
import pro.sollarex.bones.extensions.present
import pro.sollarex.bones.extensions.show
import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.resource.operations.list
import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.core.permissions.IPermissionController
import ru.obrorio.flighttaxi.core.webview.WebViewBone
import ru.obrorio.flighttaxi.modules.appraiting.dialogs.AppRatingDialogDelegate
import ru.obrorio.flighttaxi.modules.appraiting.dialogs.AppRatingDialogImpl
import ru.obrorio.flighttaxi.modules.invitefriend.InviteFriendBone
import ru.obrorio.flighttaxi.modules.notifications.NotificationsBone
import ru.obrorio.flighttaxi.modules.passengers.AddAndEditPassengerBone
import ru.obrorio.flighttaxi.modules.passengers.PassengerListBone
import ru.obrorio.flighttaxi.modules.profile.accountsettings.AccountSettingsBone
import ru.obrorio.flighttaxi.modules.profile.accountsettings.controllers.AccountNameEmailRequestController
import ru.obrorio.flighttaxi.modules.profile.composecomponents.AccountDetail
import ru.obrorio.flighttaxi.modules.profile.devmenu.DeveloperMenuBone
import ru.obrorio.flighttaxi.modules.purchase.ReplenishAccountBone
import ru.obrorio.flighttaxi.navigation.ContextedPhalanx
import ru.obrorio.flighttaxi.services.analytics.events.ProfileCouponsClick
import ru.obrorio.flighttaxi.services.analytics.events.ProfileScreenReferralCardClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.apprating.ProfileAppRatingMenuItemClick
import ru.obrorio.flighttaxi.services.analytics.events.profile.ProfilePaymentInfoClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.profile.ProfileTermClickEvent
import ru.obrorio.flighttaxi.services.network.GetPassengerDocuments
import ru.obrorio.flighttaxi.services.network.models.res.Person
import ru.obrorio.flighttaxi.services.network.models.res.PersonType
import ru.obrorio.flighttaxi.services.network.models.res.Profile
import ru.obrorio.flighttaxi.services.profile.UserService
import ru.obrorio.flighttaxi.services.profile.UserServiceImpl
import ru.obrorio.flighttaxi.services.storages.PersonStorage
import ru.obrorio.flighttaxi.ui.customviews.profile.coupons.ProfileCouponListBone

class ProfileScreenBone(
    private var showNameRequestScreen: Boolean = false
) : ContextedPhalanx(), KodeinGlobalAware, UserServiceImpl.Listener, AppRatingDialogDelegate by AppRatingDialogImpl(), CoroutineScope by CoroutineScopeDelegate(), IPermissionController.Listener {
    override val seed: () -> ProfileScreenFragment = { ProfileScreenFragment() }

    private val userService: UserService by instance()
    private val controller: AccountNameEmailRequestController by instance()
    private val permissionController: IPermissionController by instance()

    private var cachedUser: Profile? = null
        set(value) {
            field = value
            notifyChange()
        }

    val user: Profile?
        get() = userService.currentUser

    /**
     * Registering here, rather than in onAdopted, means permission results that arrive while the
     * screen is inactive never reach permissionWasGranted.
     */
    override var isActive: Boolean
        get() = super.isActive
        set(value) {
            super.isActive = value
            when (value) {
                true -> {
                    permissionController.listener.addDelegate(this)
                }
                false -> {
                    permissionController.listener.removeDelegate(this)
                }
            }
        }

    fun replenishAccount() {
        present(ReplenishAccountBone())
    }

    fun showEditProfileScreen() {
        // Without a current user there is nothing to edit, so the call does nothing.
        val user = this.user ?: return

        show(AccountSettingsBone(user))
    }

    fun showInviteFriendScreen() {
        sendReferralClickAnalyticEvent()
        present(InviteFriendBone())
    }

    override fun userWasChanged() {
        // This reads currentUser fresh from the service. A null value means the user logged out;
        // any other change only triggers a redraw through notifyChange.
        if (userService.currentUser == null) {
            // Replace this screen in the nearest finger (self or parent) with the logged-out profile
            (arrayOf<Bone>(this) + parents).firstNotNullOfOrNull { it as? Finger }?.replace(this, LogoutProfileBone())
        } else {
            notifyChange()
        }
    }

    override fun onAdopted() {
        // The user service delegate is added before super.onAdopted, and onOrphaned removes it
        // again. Without that pairing the service would keep calling userWasChanged on a detached
        // screen.
        userService.multicast.addDelegate(this)

        super.onAdopted()
    }

    override fun permissionWasGranted(permissionName: String) {
        when (permissionName) {
            IPermissionController.notificationPermission -> {
                // A grant that arrives while another screen is on top is ignored, so the
                // notifications screen does not open behind it.
                if (!isPrimary) return

                presentNotificationsScreen()
            }
        }
    }

    override fun onStateChange(state: BoneStateValue) {
        super.onStateChange(state)

        // All three conditions must hold together. For example, a flag passed as true waits until
        // a state change finds the screen both active and primary.
        if (!isActive || !showNameRequestScreen || !isPrimary) return

        // The flag is cleared before calling the controller. That way any state change caused by
        // what the controller shows cannot request the name screen a second time.
        showNameRequestScreen = false

        controller.showProfileSettingsScreenIfNeeded(this)
    }

    override fun onOrphaned() {
        userService.multicast.removeDelegate(this)

        // Cancelling stops pending document loads in presentPassengerInfoScreen, so they cannot
        // call show on an orphaned screen.
        coroutineContext.cancel()

        super.onOrphaned()
    }

    private fun sendReferralClickAnalyticEvent() {
        analyticsService.sendEvent(ProfileScreenReferralCardClickEvent)
    }

    private fun showAppRateDialog() {
        analyticsService.sendEvent(ProfileAppRatingMenuItemClick)
        showAppRatingDialogWithoutConditions()
    }

    fun presentNotificationScreen() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 onward. On older versions
        // the screen opens directly. On newer ones, if permission is missing, the screen opens
        // later from permissionWasGranted once the user grants it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkNotificationPermission()) {
                presentNotificationsScreen()
            } else {
                requestNotificationPermission()
            }
            return
        }

        presentNotificationsScreen()
    }

    fun openGooglePlay() {
        openGoogleStore()
    }

    fun closeDialog() {
        close()
    }

    private fun showPaymentInformationScreen() {
        sendAnalyticEvent(ProfilePaymentInfoClickEvent)
        show(PaymentInformationBone())
    }

    private fun showCouponsScreen() {
        analyticsService.sendEvent(ProfileCouponsClick)
        show(ProfileCouponListBone())
    }

    private fun showDevMenuScreen() {
        present(DeveloperMenuBone())
    }

    private fun showAppTermsScreen() {
        sendAnalyticEvent(ProfileTermClickEvent)
        present(WebViewBone("https://app.example/terms"))
    }

    /**
     * Each AccountDetail case maps to one private handler. The payment, coupon, rating and terms
     * handlers send their analytics event before navigating.
     */
    fun showDetailScreen(detail: AccountDetail) = when (detail) {
        is AccountDetail.PaymentInformation -> showPaymentInformationScreen()
        is AccountDetail.Coupons -> showCouponsScreen()
        is AccountDetail.Debug -> showDevMenuScreen()
        is AccountDetail.RateUs -> showAppRateDialog()
        is AccountDetail.TermsAndConditions -> showAppTermsScreen()
        is AccountDetail.HotOffers -> showHotOffersSubscriptionsScreen()
    }

    private fun showHotOffersSubscriptionsScreen() {
        present(HotOfferSubscriptionBone())
    }

    private fun presentNotificationsScreen() {
        show(NotificationsBone())
    }

    // region permissions
    fun checkNotificationPermission(): Boolean {
        // This returns whatever the permission controller reports for POST_NOTIFICATIONS.
        // presentNotificationScreen calls it only on API 33 and above.
        return permissionController.checkPermission(android.Manifest.permission.POST_NOTIFICATIONS)
    }
    private fun requestNotificationPermission() {
        permissionController.requestNotificationPermission()
    }
    // endregion

    fun addPassengerScreen() {
        // A null person and an empty document list tell AddAndEditPassengerBone to create a new
        // passenger rather than edit one.
        show(AddAndEditPassengerBone(null, listOf()))
    }

    fun presentPassengerInfoScreen(person: Person) {
        // The request runs in this bone's scope. If it fails, getOrNull gives null and the list
        // falls back to empty, so the edit screen still opens with no documents.
        launch {
            val listOfDoc = list(
                GetPassengerDocuments,
                mapOf("person_id" to person.id)
            ).getOrNull()?.value ?: listOf()

            // Navigation is switched to the main dispatcher because the launch above does not name
            // one.
            withContext(Dispatchers.Main) {
                show(AddAndEditPassengerBone(person, listOfDoc))
            }
        }
    }

    fun showAllPassengers() {
        // Only stored persons whose type is not PersonType.Passenger are passed to the list
        // screen.
        val data = PersonStorage.data.filter { it.type != PersonType.Passenger }
       show(PassengerListBone(data))
    }
}
