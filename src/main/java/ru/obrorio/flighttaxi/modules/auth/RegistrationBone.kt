/*
 * Drives the phone sign-up sheet: it holds the Compose state the screen reads (entered number, SMS
 * code, error flags, info plate) and makes the network calls behind it. requestPhoneCode sends the
 * number and hands the returned code to the caller, resendCode repeats that request, and signUser
 * passes the number and code to AuthService. A successful sign-in comes back through the
 * AuthService listener callback, which opens the PIN-code sheet and dismisses this one. Failures
 * become plate messages and field flags. Analytics events are sent on continue clicks and, unless
 * authorization succeeded, when the sheet is orphaned.
 */
package ru.obrorio.flighttaxi.modules.auth

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.google.i18n.phonenumbers.PhoneNumberUtil

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.kodein.di.generic.instance
import org.kodein.di.conf.KodeinGlobalAware

import pro.sollarex.bones.extensions.dismiss
import pro.sollarex.shu.getOrThrow
import pro.sollarex.shu.resource.ShuOperationException
import pro.sollarex.shu.resource.operations.call

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.extensions.rootBone
import ru.obrorio.flighttaxi.core.redux.SelectedSuggestion
import ru.obrorio.flighttaxi.modules.HashNotFoundException
import ru.obrorio.flighttaxi.modules.RequestLimitException
import ru.obrorio.flighttaxi.modules.pincodeauth.PinCodeBone
import ru.obrorio.flighttaxi.modules.pincodeauth.PinCodeFragment
import ru.obrorio.flighttaxi.modules.profile.InfoPlateState
import ru.obrorio.flighttaxi.modules.qrcode.ReferralLinkType
import ru.obrorio.flighttaxi.modules.qrcode.getReferralLinkType
import ru.obrorio.flighttaxi.navigation.ContextedPhalanx
import ru.obrorio.flighttaxi.services.analytics.events.PhoneNumberScreenContinueBtnClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.PhoneNumberScreenContinueWithoutAuthClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.SmsCodeScreenContinueBtnClickEvent
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService
import ru.obrorio.flighttaxi.services.auth.AuthService
import ru.obrorio.flighttaxi.services.network.SendCode
import ru.obrorio.flighttaxi.services.network.errors.ApiErrors
import ru.obrorio.flighttaxi.services.network.models.req.PhoneNumber
import ru.obrorio.flighttaxi.services.network.models.res.Code

class RegistrationBone(private val selectedSuggestion: SelectedSuggestion? = null) : ContextedPhalanx(), KodeinGlobalAware, AuthService.Listener {
    override val seed: () -> RegistrationFragment = { RegistrationFragment() }

    private val authService: AuthService by instance()
    private val appSettings: AppSettingsService by instance()

    var plateState: InfoPlateState by mutableStateOf(InfoPlateState.Initital)
        private set
    var pinCode:    String by mutableStateOf("")
    /**
     * The default is "+" followed by the dialing code of the device locale's region, for example
     * "RU" gives "+7". A region the library does not know gives 0, so the default becomes "+0".
     */
    var phoneNumber:String by mutableStateOf(
        "+" + PhoneNumberUtil.getInstance().getCountryCodeForRegion(Locale.getDefault().country))

    var textFieldErrorState: Boolean by mutableStateOf(false)
        private set

    var attemptsError: Boolean by mutableStateOf(false)
        private set

    /**
     * While this stays true, clearPendingAction drops the root's pending action. onAuthorized sets
     * it to false so that action is kept for the PIN-code flow.
     */
    private var isPendingActionWillBeClear = true

    init {
        // Registers this bone as a delegate, so the sign-in result from AuthService reaches
        // onAuthorized.
        authService.multicast.addDelegate(this)
    }

    /* Listener */
    override fun onAuthorized(isSuccess: Boolean) {
        if(isSuccess) {
            // The PIN-code sheet is presented from the root before this sheet is dismissed, and
            // the selected suggestion is carried on to it.
            rootBone?.present(PinCodeBone(state = PinCodeFragment.State.create, isModal = true, selectedSuggestion = selectedSuggestion))
            // Both flags are set before dismiss(). The dismiss leads to onOrphaned, which must
            // skip the without-auth event, and the pending action must survive.
            isPendingActionWillBeClear = false
            canOpenDismissAnalyticsEvent = false
            dismiss()
        }
    }

    /**
     * The app's notification plate is hidden while this full-screen sheet is on top, so the error
     * also goes to the sheet's own plate.
     */
    fun showError(text:String) {
        plateState = InfoPlateState.Error(text)
        AppNotificationController.showAppNotification(InfoPlateType.Error(text))
    }

    private fun getReferralLinkType(): ReferralLinkType {
        // When there is no referrals link, the type counts as Unknown, so hasReferralLink is
        // false.
        return appSettings.referralsLink?.getReferralLinkType() ?: ReferralLinkType.Unknown
    }

    val hasReferralLink: Boolean
        get() {
            return when(getReferralLinkType()){
                ReferralLinkType.BringFriend, ReferralLinkType.AgentCoupon -> true
                else -> false
            }
        }

    suspend fun requestPhoneCode(phoneNumber: String, onSuccess: (Code) -> Unit) {
        textFieldErrorState = false
        // The previous plate state is wrapped in Hide rather than replaced.
        plateState = InfoPlateState.Hide(plateState)
        attemptsError = false
        this.phoneNumber = phoneNumber
        sendContinueClickEvent()
        // onSuccess runs inside runCatching, so an exception thrown by the caller's callback is
        // handled below in the same way as a failed request.
        runCatching { onSuccess(SendCode.call(PhoneNumber(phoneNumber = phoneNumber)).getOrThrow().value) }
            .onFailure { error ->
                val handled = when (val cause = (error as? ShuOperationException)?.cause) {
                    is RequestLimitException -> true.also { showError(context.getString(cause.errorMessageResId)) }
                    else -> {
                        // When the second component of the ShuOperationException equals 400, the
                        // number format alert is shown and the text field is flagged as an error.
                        when ((error as? ShuOperationException)?.component2()) {
                            400
                                -> true.also {
                                showError(context.getString(R.string.regscr_incrctphoneformat_alert))
                                textFieldErrorState = true
                            }
                            else -> false
                        }
                    }
                }
                // Any other failure shows a generic "Error" message.
                if (!handled) showError("Error")
            }
    }

    suspend fun resendCode():Int {
        attemptsError = false
        return runCatching {
            // The returned hash is saved to app settings and the resend value is returned to the
            // caller.
            val code = SendCode.call(PhoneNumber(phoneNumber = "+$phoneNumber")).getOrThrow().value
            appSettings.codeHash = code.code
            code.resend
        }.getOrElse {
            // On any failure, a generic error is shown on the main thread and 0 is returned.
            withContext(Dispatchers.Main) { showError("Error") }
            0
        }
    }

    suspend fun signUser(code:String) {
        sendContinueBtnEvent()
        runCatching {
            authService.signInUser("+$phoneNumber", code)
        }.onFailure { error ->

            // Получаем первую ошибку из ответа сервера, если её нет, используем причину исключения
            val apiError = ((error as? ShuOperationException)?.cause as? ApiErrors)?.details?.firstOrNull() ?: ((error as? ShuOperationException)?.cause ?: error)

            // A HashNotFoundException raises attemptsError and shows the attempts alert. Any other
            // error shows its own message, or an empty text when it has none.
            when (apiError) {
                is HashNotFoundException -> {
                    attemptsError = true

                    withContext(Dispatchers.Main) {
                        showError(getString(R.string.smscodescr_3_atpts_alert))
                    }
                }
                else -> withContext(Dispatchers.Main) { showError(apiError.message ?: "") }
            }

            // Cleared only after the error is shown: the code is the key of the screen's effect
            // that runs this, so clearing it cancels what is left of this call.
            pinCode = ""
        }
    }

    /* Analytics */

    private var canOpenDismissAnalyticsEvent = true

    override fun onOrphaned() {
        // If authorization did not succeed, orphaning counts as leaving without auth, so that
        // event is sent before the parent handler runs.
        canOpenDismissAnalyticsEvent.also { onOrphaned ->
            if (onOrphaned) {
                sendContinueWithoutAuthEvent()
            }
            super.onOrphaned()
        }
    }

    private fun sendContinueWithoutAuthEvent(){
        analyticsService sendEvent PhoneNumberScreenContinueWithoutAuthClickEvent
    }

    private fun sendContinueClickEvent(){
        analyticsService sendEvent PhoneNumberScreenContinueBtnClickEvent
    }

    private fun sendContinueBtnEvent(){
        analyticsService sendEvent SmsCodeScreenContinueBtnClickEvent
    }

    /* Pending clear */
    fun clearPendingAction() {
        // Does nothing once a successful authorization has turned the flag off.
        isPendingActionWillBeClear.takeIf { it }?.let {
            rootBone?.run { pendingAction = null }
        }
    }
}
