/*
 * Runs a PIN-code screen with three modes: creating a PIN, repeating it to confirm, and entering
 * it to log in. Each change of the PIN view comes to pinCodeWasChanged, which branches on the
 * mode. Create opens a new bone in repeat mode that carries the first PIN. Repeat stores the PIN
 * once both entries match. Enter checks the PIN, and a failed check lowers a counter kept in app
 * settings, which logs the user out when it runs out. Success, or a biometric pass, goes through
 * goNextScreen. That method runs the root's pending actions, consumes a stored referral coupon
 * link and may create an order for a chosen suggestion.
 */
package ru.obrorio.flighttaxi.modules.pincodeauth

import android.view.inputmethod.InputMethodManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.kodein.di.generic.instance

import pro.sollarex.bones.Bone
import pro.sollarex.bones.BoneStateValue
import pro.sollarex.bones.Finger
import pro.sollarex.bones.NavigationBone
import pro.sollarex.bones.Spine
import pro.sollarex.bones.extensions.dismiss
import pro.sollarex.bones.extensions.present
import pro.sollarex.bones.extensions.show
import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.getOrThrow
import pro.sollarex.shu.resource.operations.call

import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.RootBone
import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.core.extensions.rootBone
import ru.obrorio.flighttaxi.core.redux.SelectedSuggestion
import ru.obrorio.flighttaxi.modules.auth.RegistrationBone
import ru.obrorio.flighttaxi.modules.details.Type
import ru.obrorio.flighttaxi.modules.details.couponBottomSheets.AddCouponBone
import ru.obrorio.flighttaxi.modules.invitefriend.InviteFriendBone
import ru.obrorio.flighttaxi.modules.pincodeauth.PinCodeFragment.State
import ru.obrorio.flighttaxi.modules.pincodeauth.errors.AppNotification
import ru.obrorio.flighttaxi.modules.pincodeauth.service.PinCodeService
import ru.obrorio.flighttaxi.modules.pincodeauth.views.EnterPincodeDelegate
import ru.obrorio.flighttaxi.modules.pincodeauth.views.PinCodeView
import ru.obrorio.flighttaxi.modules.profile.HotOfferSubscriptionBone
import ru.obrorio.flighttaxi.modules.profile.topup.TopUpNotificationBone
import ru.obrorio.flighttaxi.modules.purchase.emptyleg.EmptyLegNotAvailableBone
import ru.obrorio.flighttaxi.modules.qrcode.getReferralLinkType
import ru.obrorio.flighttaxi.modules.qrcode.ReferralLinkType
import ru.obrorio.flighttaxi.modules.splash.PushSkipBone
import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx
import ru.obrorio.flighttaxi.services.analytics.events.OpenConfirmPincodeScreen
import ru.obrorio.flighttaxi.services.analytics.events.OpenLoginWithPincodeScreen
import ru.obrorio.flighttaxi.services.analytics.events.OpenNewPincodeScreen
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService
import ru.obrorio.flighttaxi.services.auth.AuthService
import ru.obrorio.flighttaxi.services.network.CreateEmptyLegOrder
import ru.obrorio.flighttaxi.services.network.CreateOrder
import ru.obrorio.flighttaxi.services.network.models.req.EmptyLegOrder
import ru.obrorio.flighttaxi.services.network.models.req.Order
import ru.obrorio.flighttaxi.services.network.models.res.OrderInfo
import ru.obrorio.flighttaxi.services.storages.CouponStorage
import ru.obrorio.flighttaxi.services.storages.UserOrderStorage

/**
 * The first PIN is passed to the repeat-mode bone through enteredPinCode. A selected suggestion
 * moves along the same way, so it survives the create→repeat step.
 */
class PinCodeBone(
    val state: State,
    private val enteredPinCode: String? = null,
    val isModal: Boolean = false,
    private val selectedSuggestion: SelectedSuggestion? = null
) : AnalyticsPhalanx(), EnterPincodeDelegate, PushSkipBone,
    CoroutineScope by CoroutineScopeDelegate(Dispatchers.Main) {

    /**
     * The fragment made here is later reached through sibling to hide the keyboard and to show
     * errors and notifications.
     */
    override val seed: () -> PinCodeFragment = { PinCodeFragment() }

    private val authService: AuthService by instance()
    private val appSettingsService: AppSettingsService by instance()
    private val pinCodeService: PinCodeService by instance()

    // Nearest Finger / Spine among this bone and its parents
    private val finger: Finger? by lazy { (arrayOf<Bone>(this) + parents).firstNotNullOfOrNull { it as? Finger } }
    /**
     * Both lookups are lazy, so each is resolved once, on first use, from the parents present at
     * that moment.
     */
    private val spine: Spine? by lazy { (arrayOf<Bone>(this) + parents).firstNotNullOfOrNull { it as? Spine } }

    /**
     * Holds the reset value for the failure counter, not the live count. The live count is stored
     * in appSettingsService and is rewritten with this value on each reset.
     */
    private var numEffortToLogout = 5

    val imm: InputMethodManager by instance()

    /**
     * Resets the failure counter so the next session starts at full count. It then clears the
     * stored PIN, puts the main bone at the root and presents registration on top of it.
     */
    fun logout() {
        authService.logout()
        releasePinCodeEffort()
        appSettingsService.pincode = null
        finger?.apply {
            replace(rootPhalanx, RootActivity.mainBone)
            (this as Bone).present(RegistrationBone())
        }
    }

    /**
     * Hides the keyboard first, using the fragment's window token. The modal branch stays on this
     * bone's stack. The non-modal branch first replaces the root with the main bone and then runs
     * the same pending action and coupon steps.
     */
    private suspend fun goNextScreen() {
        imm.hideSoftInputFromWindow((sibling as? PinCodeFragment)?.view?.rootView?.windowToken, 0)
        if (isModal) {
            (spine as? RootBone)?.apply {
                pendingAction?.invoke(this@PinCodeBone.spine as Bone)
                // Cleared right after it runs, so the pending action fires at most once.
                pendingAction = null
            }
            tryToAddClientCoupon()
            checkSelectedSuggestion()
        } else {
            finger?.let { finger ->
                withContext(Dispatchers.Main) {
                    finger.replace(finger.rootPhalanx, RootActivity.mainBone)
                    (spine as? RootBone)?.apply {
                        pendingAction?.invoke(this@PinCodeBone.spine as Bone)
                        pendingAction = null
                    }
                    tryToAddClientCoupon()
                    ((finger as Bone).let { arrayOf(it) + it.parents }.firstNotNullOfOrNull { it as? Spine } as? RootBone)?.run {
                        notificationAction?.invoke()
                    }
                }
            }
        }
    }

    /**
     * Launched without being awaited, so navigation does not wait for the coupon call. The stored
     * link is cleared whether or not it was a client-coupon link, and even when it was empty.
     */
    private fun tryToAddClientCoupon() {
        launch {
            appSettingsService.referralsLink?.let {
                if (it.isNotEmpty() && getReferralLinkType(referralLink = it) == ReferralLinkType.ClientCoupon) {
                    CouponStorage.addCouponByRef(it)
                }
            }
            appSettingsService.referralsLink = null
        }
    }

    /**
     * With a suggestion, it shows the loader and creates an order. Any throwable hides the loader
     * and closes dialogs, and only an empty-leg failure presents the not-available bone. Without a
     * suggestion, it dismisses every bone on the spine except the listed types, newest first.
     */
    private suspend fun checkSelectedSuggestion() {
        if (selectedSuggestion != null) {
            (spine as? RootBone)?.showLoader()
            try {
                createOrderAndShowOrderScreen(selectedSuggestion, selectedSuggestion.couponId)
            } catch (e: Throwable) {
                rootBone?.run {
                    hideLoader()
                    closeAllDialogsIfNeeded()
                    if (selectedSuggestion.type == Type.emptyLeg) {
                        present(EmptyLegNotAvailableBone())
                    }
                }
            }
        } else {
            spine?.vertebrae
                ?.filter { it !is NavigationBone && it !is HotOfferSubscriptionBone && it !is AddCouponBone && it !is TopUpNotificationBone && it !is InviteFriendBone }
                ?.reversed()
                ?.forEach { it.dismiss() }
        }
    }

    /**
     * The two cases fail in different ways. A failed suggestion order becomes null, so the loader
     * is hidden and no order screen opens. An empty-leg order uses getOrThrow and `!!` on pax and
     * departureDate, so a failure or a missing field throws into checkSelectedSuggestion's catch.
     */
    private suspend fun createOrderAndShowOrderScreen(
        selectedSuggestion: SelectedSuggestion,
        selectedCouponId: String?
    ) {
        val orderId: OrderInfo? =
            when (selectedSuggestion.type) {
                Type.suggestion -> {
                    selectedSuggestion.run {
                        CreateOrder.call(
                            command = Order(
                                companyId = companyId,
                                suggestionId = suggestionId,
                                couponId = selectedCouponId
                            )
                        ).getOrNull()?.value
                    }
                }

                Type.emptyLeg ->
                    selectedSuggestion.run {
                        CreateEmptyLegOrder.call(
                            command = EmptyLegOrder(
                                companyId = companyId,
                                emptyLegId = suggestionId,
                                pax = pax!!,
                                departureDate = departureDate?.toDate()!!
                            )
                        ).getOrThrow().value
                    }
            }
        // This call runs inside the caller's try, so if it throws, the catch hides the loader
        // instead.
        UserOrderStorage.loadUserOrderList()
        rootBone?.apply {
            hideLoader()
            orderId?.let { openOrderCreatedBone(it) }
        }
    }

    /**
     * Input shorter than 4 characters is ignored. For example, "123" does nothing, and "1234" acts
     * on the current mode. In create mode the modal flag carries over: the modal path presents a
     * modal repeat bone, and the non-modal path shows one with the isModal default of false.
     */
    override fun pinCodeWasChanged(pinCodeView: PinCodeView) {
        if (pinCodeView.pinCode.length < 4) return
        when (state) {
            State.create -> {
                if (isModal) present(
                    PinCodeBone(
                        state = State.repeat,
                        enteredPinCode = pinCodeView.pinCode,
                        isModal = true,
                        selectedSuggestion = selectedSuggestion
                    )
                )
                else show(
                    PinCodeBone(
                        state = State.repeat,
                        enteredPinCode = pinCodeView.pinCode,
                        selectedSuggestion = selectedSuggestion
                    )
                )
            }

            State.enter -> {
                // The counter is reset before navigating, so only consecutive failures count
                // toward logout.
                if (pinCodeService.checkPinCode(pinCodeView.pinCode)) launch { releasePinCodeEffort(); goNextScreen() }
                else showError()
            }

            // A mismatch only shows a notification. It does not touch the failure counter and
            // stores no PIN.
            State.repeat -> {
                if (enteredPinCode == pinCodeView.pinCode) {
                    pinCodeService.createPinCode(pinCodeView.pinCode)
                    launch { goNextScreen() }
                } else (sibling as? PinCodeFragment)?.showAppNotification(AppNotification.PinCodesNotMatchingNotification)
            }

            else -> Unit
        }
    }

    /**
     * Handled just like a correct PIN: reset the counter, then go to the next screen.
     */
    override fun successfulBiometricAuth() {
        launch { releasePinCodeEffort(); goNextScreen() }
    }

    /**
     * The counter is reset here, on logout and after a successful PIN or biometric entry, so only
     * consecutive failures are counted.
     */
    private fun releasePinCodeEffort() {
        appSettingsService.numEffortToLogout = numEffortToLogout
    }

    /**
     * Lowers the stored count by one and logs out at zero or below. Starting from 5, the fifth
     * wrong PIN in a row reaches 0 and calls logout, which sets the count back to 5.
     */
    private fun showError() {
        appSettingsService.numEffortToLogout--
        val res = appSettingsService.numEffortToLogout
        if (res <= 0) logout()
        else {
            (sibling as? PinCodeFragment)?.showError()
            appSettingsService.numEffortToLogout = res
        }
    }

    /**
     * this.state is the PIN mode, while the parameter is the bone's lifecycle state. An
     * open-screen event is sent only while the bone is primary, and the other modes send nothing.
     */
    override fun onStateChange(state: BoneStateValue) {
        super.onStateChange(state)
        if (!isPrimary()) return
        when (this.state) {
            State.create -> analyticsService.sendEvent(OpenNewPincodeScreen)
            State.enter -> analyticsService.sendEvent(OpenLoginWithPincodeScreen)
            State.repeat -> analyticsService.sendEvent(OpenConfirmPincodeScreen)
            else -> Unit
        }
    }
}
