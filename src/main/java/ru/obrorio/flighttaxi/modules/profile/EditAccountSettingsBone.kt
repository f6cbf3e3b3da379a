/*
 * Drives a bottom sheet that either renames the account or verifies a new email address. Network
 * calls run on an IO-backed supervisor scope, and their results reach Compose state and
 * notifications on the main dispatcher. For email, verifyEmail requests a code, keeps the returned
 * hash in codeHash, switches the screen to EnterCode and starts a profile poll. sendCode then
 * submits that hash together with the typed code. Each successful path refreshes the user through
 * UserService before goBack closes the sheet.
 */
package ru.obrorio.flighttaxi.modules.profile

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.sollarex.bones.Bone
import pro.sollarex.bones.Spine
import pro.sollarex.bones.extensions.goBack
import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.getOrThrow
import pro.sollarex.shu.resource.ShuOperationException
import pro.sollarex.shu.resource.operations.call
import pro.sollarex.shu.resource.operations.read
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.RootBone
import ru.obrorio.flighttaxi.core.delegates.SupervisorCoroutineScopeDelegate
import ru.obrorio.flighttaxi.core.extensions.realErrorMessage
import ru.obrorio.flighttaxi.core.extensions.rootBone
import ru.obrorio.flighttaxi.modules.auth.AppNotificationController
import ru.obrorio.flighttaxi.navigation.ContextedPhalanx
import ru.obrorio.flighttaxi.services.analytics.events.profile.ProfileAccountEmailEditCloseClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.profile.ProfileAccountEmailEditVerifyClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.profile.ProfileAccountEmailVerifyCloseClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.profile.ProfileAccountNameEditCloseClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.profile.ProfileAccountNameEditSaveClickEvent
import ru.obrorio.flighttaxi.services.network.ProfileResponse
import ru.obrorio.flighttaxi.services.network.SendVerifyEmailCode
import ru.obrorio.flighttaxi.services.network.VerifyEmail
import ru.obrorio.flighttaxi.services.network.editProfileNameOperation
import ru.obrorio.flighttaxi.services.network.models.req.EditProfileNameRequest
import ru.obrorio.flighttaxi.services.network.models.req.EmailRequest
import ru.obrorio.flighttaxi.services.network.models.req.VerifyEmailRequest
import ru.obrorio.flighttaxi.services.network.models.res.Profile
import ru.obrorio.flighttaxi.services.profile.UserService

/**
 * type only chooses which close analytics event sendCloseAnalyticEvent reports, and it defaults to
 * the name editor.
 */
class EditAccountSettingsBone(
    val type: EditAccountType = EditAccountType.AccountName,
    val profile: Profile
) : ContextedPhalanx(), CoroutineScope by SupervisorCoroutineScopeDelegate(Dispatchers.IO),
    KodeinGlobalAware,
    EditAccountEmailDelegate {

    override val seed: () -> EditAccountSettingBottomSheet = ::EditAccountSettingBottomSheet

    private val userService: UserService by instance()
    /**
     * Stays null until verifyEmail succeeds, so sendCode ignores input before then;
     * backToEnterScreen does not clear it.
     */
    private var codeHash: String? = null

    /**
     * Starts hidden with an empty Info, and no code in this class writes it afterwards.
     */
    private val mutableInfoPlateState =
        mutableStateOf<InfoPlateState>(InfoPlateState.Hide(InfoPlateState.Info("")))
    override val infoPlateState: State<InfoPlateState> = mutableInfoPlateState

    /**
     * Starts at EnterEmail, verifyEmail moves it to EnterCode, and backToEnterScreen moves it
     * back.
     */
    internal val mutableScreeState = mutableStateOf<VerifyEmailScreenState>(VerifyEmailScreenState.EnterEmail)
    override val screeState: State<VerifyEmailScreenState> = mutableScreeState

    /**
     * Holds the typed code, and a failed verification resets it to an empty string.
     */
    private val mutableCodeFieldState = mutableStateOf("")
    override val codeFieldState: State<String> = mutableCodeFieldState

    fun updateProfileName(name: String) {
        analyticsService.sendEvent(ProfileAccountNameEditSaveClickEvent)
        launch {
            // A failed rename shows an error notice and the screen stays open.
            try {
                // getOrThrow turns a failed operation result into an exception, so the catch below
                // handles server errors as well as thrown ones.
                editProfileNameOperation(EditProfileNameRequest(name, null)).run().getOrThrow()
            } catch (e: Throwable) {
                withContext(AndroidUiDispatcher.Main) {
                    // Only a ShuOperationException carries a server message; any other throwable
                    // falls back to the generic error string.
                    val message = (e as? ShuOperationException)?.realErrorMessage ?: getString(R.string.cmn_error_txt)
                    AppNotificationController.showError(message)
                }
                return@launch
            }
            // The user is refreshed on IO before the success notice, so the screen returned to by
            // goBack can read the new name.
            userService.refreshUser()
            withContext(AndroidUiDispatcher.Main) {
                AppNotificationController.showSuccessInfo(getString(R.string.acctsettscr_prflupdated_notif))
                goBack()
            }
        }
    }

    override fun verifyEmail(email: String) {
        analyticsService.sendEvent(ProfileAccountEmailEditVerifyClickEvent)
        val request = EmailRequest(email)
        rootBone?.showLoader()
        launch {
            try {
                // The response carries the hash that sendCode must send back, plus the resend
                // value passed into EnterCode.
                val code = SendVerifyEmailCode.call(request).getOrThrow().value
                codeHash = code.code
                userService.refreshUser()
                withContext(AndroidUiDispatcher.Main) {
                    rootBone?.hideLoader {
                        AppNotificationController.showSuccessInfo("Check your email for verification")
                        mutableScreeState.value = VerifyEmailScreenState.EnterCode(email, code.resend)
                    }
                }
                // polling runs in its own child coroutine of this launch scope
                launch { startProfilePolling() }
            } catch (e: Throwable) {
                rootBone?.hideLoader {
                    val message = (e as? ShuOperationException)?.realErrorMessage ?: getString(R.string.cmn_error_txt)
                    AppNotificationController.showError(message)
                }
            } finally {
                rootBone?.hideLoader()
            }
        }
    }

    private suspend fun startProfilePolling() {
        // The first check comes 15 s after the code is sent and then repeats every 15 s; the loop
        // has no exit, so only cancellation stops it, as onOrphaned does.
        delay(15_000)
        var result = ProfileResponse.read()
        while (true) {
            result.getOrNull()?.value?.let {
                // A match means the server profile already holds the email being verified, so the
                // sheet closes without the code being entered; once the screen is back on
                // EnterEmail, this side reads null.
                if (it.email == (screeState.value as? VerifyEmailScreenState.EnterCode)?.email) {
                    userService.refreshUser()
                    withContext(AndroidUiDispatcher.Main) {
                        goBack()
                    }
                }
            }
            delay(15_000)
            result = ProfileResponse.read()
        }
    }

    override fun sendCode(code: String) {
        // Without a stored hash no code has been requested, so the call returns before showing any
        // loader.
        val hash = codeHash ?: return
        val request = VerifyEmailRequest(hash, code)
        // the loader is shown only when the nearest spine is the root bone
        ((arrayOf<Bone>(this) + parents).firstOrNull { it is Spine } as? RootBone)?.showLoader()
        launch {
            // runCatching routes both the verification failure and a failed refresh into
            // onFailure.
            runCatching {
                VerifyEmail.call(request).getOrThrow()
                userService.refreshUser()
                withContext(AndroidUiDispatcher.Main) {
                    rootBone?.hideLoader {
                        AppNotificationController.showSuccessInfo(getString(R.string.acctsettscr_emailconfd_notif))
                        goBack()
                    }
                }
            }.onFailure { e ->
                rootBone?.hideLoader {
                    val message = (e as? ShuOperationException)?.realErrorMessage ?: getString(R.string.cmn_error_txt)
                    AppNotificationController.showError(message)
                    // The rejected code is cleared so the user types it again from scratch.
                    mutableCodeFieldState.value = ""
                }
            }
        }
    }

    override fun changeCodeField(newCode: String) {
        mutableCodeFieldState.value = newCode
    }

    override fun backToEnterScreen() {
        mutableScreeState.value = VerifyEmailScreenState.EnterEmail
    }

    /**
     * Cancelling the scope's job also cancels the child coroutines started by launch, including
     * the profile poll.
     */
    override fun onOrphaned() = coroutineContext.cancel()

    fun sendCloseAnalyticEvent() {
        // For example, an email editor closed while the screen is on EnterCode sends
        // ProfileAccountEmailVerifyCloseClickEvent, while the name editor always sends the name
        // event whatever the screen state.
        val event = if (type == EditAccountType.AccountName) {
            ProfileAccountNameEditCloseClickEvent
        } else if (screeState.value is VerifyEmailScreenState.EnterEmail) {
            ProfileAccountEmailEditCloseClickEvent
        } else {
            ProfileAccountEmailVerifyCloseClickEvent
        }
        analyticsService.sendEvent(event)
    }
}
