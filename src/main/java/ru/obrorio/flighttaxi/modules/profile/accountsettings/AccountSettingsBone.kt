/*
 * Backs the account settings screen: it exposes the user's profile stream and the delete-dialog
 * flag to the UI, and turns taps into navigation, avatar uploads, logout or account deletion.
 * Services come from the global Kodein container. Background work runs on a coroutine scope bound
 * to the IO dispatcher and switches to Main where a dialog is presented or the loader is hidden
 * after deletion. An avatar change runs chooser, then compression, then multipart upload, then a
 * profile refresh or an error dialog. Deletion runs confirmation flag, then loader, then network
 * call, then logout when a result comes back.
 */
package ru.obrorio.flighttaxi.modules.profile.accountsettings

import android.util.Log

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.github.kittinunf.fuel.core.FileDataPart
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.extensions.authentication
import com.github.kittinunf.result.Result

import id.zelory.compressor.Compressor

import java.io.File

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.sollarex.bones.extensions.goBack
import pro.sollarex.bones.extensions.present
import pro.sollarex.shu.getOrNull

import ru.obrorio.flighttaxi.core.composeviews.ProfileAvatarLoaderProvider
import ru.obrorio.flighttaxi.core.config.RemoteConfig
import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.core.dialogs.AppDialogBone
import ru.obrorio.flighttaxi.core.dialogs.AppDialogsDataHolder
import ru.obrorio.flighttaxi.core.extensions.rootBone
import ru.obrorio.flighttaxi.modules.profile.EditAccountSettingsBone
import ru.obrorio.flighttaxi.modules.profile.EditAccountType
import ru.obrorio.flighttaxi.modules.supportchat.ChooseGetFileBone
import ru.obrorio.flighttaxi.navigation.ContextedPhalanx
import ru.obrorio.flighttaxi.navigation.hideLoader
import ru.obrorio.flighttaxi.navigation.showLoader
import ru.obrorio.flighttaxi.services.LocaleManager
import ru.obrorio.flighttaxi.services.analytics.events.profile.deleteaccount.DeleteAccountButtonClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.profile.deleteaccount.DeleteAccountDialogCancelClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.profile.deleteaccount.DeleteAccountDialogDeleteClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.profile.deleteaccount.DeleteAccountDialogPresentEvent
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService
import ru.obrorio.flighttaxi.services.auth.AuthService
import ru.obrorio.flighttaxi.services.network.deleteProfile
import ru.obrorio.flighttaxi.services.network.models.res.Profile
import ru.obrorio.flighttaxi.services.profile.UserService

/**
 * Coroutines launched here run on the delegate's IO dispatcher unless a dispatcher is passed
 * explicitly.
 */
class AccountSettingsBone(
    val profile: Profile,
) : ContextedPhalanx(), CoroutineScope by CoroutineScopeDelegate(Dispatchers.IO), KodeinGlobalAware {
    /**
     * Each call of the lambda builds a new fragment instance.
     */
    override val seed: () -> AccountSettingsFragment = { AccountSettingsFragment() }

    val imageLoaderProvider: ProfileAvatarLoaderProvider by instance()

    private val userService: UserService by instance()

    /**
     * Null emissions from the service are dropped, so collectors receive only a loaded profile and
     * see nothing until one exists.
     */
    val profileFlow = userService.profileFlow
        .filterNotNull()

    val appSettings: AppSettingsService by instance()
    internal val authService: AuthService by instance()
    private val config: RemoteConfig by instance()

    /**
     * Compose state the screen reads to show the delete confirmation. The setter is private, so
     * only the present, hide and delete methods below change it.
     */
    var confirmationDialogVisibilityState by mutableStateOf(false)
        private set

    /**
     * Relies on EditAccountSettingsBone's default edit type, while the email variant below passes
     * AccountEmail explicitly.
     */
    fun editAccountName(actualProfile: Profile) {
        present(EditAccountSettingsBone(profile = actualProfile))
    }

    fun editAccountEmail(actualProfile: Profile) {
        present(EditAccountSettingsBone(EditAccountType.AccountEmail, actualProfile))
    }

    /**
     * Only the first file handed back by the chooser is compressed and uploaded, and first()
     * throws if that list is empty.
     */
    fun changeAvatar() {
        ChooseGetFileBone {
            Compressor.compress(context, it.first()).let(::uploadAvatar)
        }.let(this::present)
    }

    /**
     * Shows the loader, then sends the file with the stored bearer token, an application header
     * and the app locale's language as accept-language.
     */
    private fun uploadAvatar(avatar: File) {
        rootBone?.showLoader()
        FuelManager.instance.apply {
            addRequestInterceptor {
                Log.e("API", it.toString())
                return@addRequestInterceptor it
            }
            addResponseInterceptor { return@addResponseInterceptor it }
        }.upload("${config.apiBaseUrl}profile/upload-photo")
            .add {
                // Sent as a multipart part named file, always with the filename avatar.jpg
                // whatever the source file was called.
                FileDataPart(
                    file = avatar,
                    name = "file",
                    filename = "avatar.jpg",
                )
            }.authentication()
            .bearer(appSettings.apiAccessToken ?: "")
            .header("application" to "android_gamma_1.5")
            .header("accept-language" to LocaleManager.getAppLocale(context).language)
            .response { _, _, result ->
                when (result) {
                    is Result.Success -> refreshUser()
                    is Result.Failure -> showError()
                }
                // Runs after either branch on the IO scope, hiding the loader and starting another
                // user refresh whatever the result was.
                launch {
                    rootBone?.hideLoader()
                    refreshUser()
                }
            }
    }

    /**
     * Hides the loader before awaiting the refresh, so the loader does not wait on the network
     * call.
     */
    internal fun refreshUser() {
        launch {
            rootBone?.hideLoader()
            userService.refreshUser()
        }
    }

    /**
     * Switches to Main because presenting a dialog touches the UI, unlike the other launches here.
     */
    private fun showError() {
        launch(Dispatchers.Main) {
            rootBone?.hideLoader()
            present(AppDialogBone(AppDialogsDataHolder.ErrorSaveDataDialog()))
        }
    }

    /**
     * Clears the session through AuthService first, then leaves the screen.
     */
    fun logout() {
        authService.logout()
        goBack()
    }

    /**
     * Records the button tap. The separate present event is sent only when the UI calls
     * sendDeleteAccountDialogPresentEvent.
     */
    fun presentDeleteAccountConfirmationDialog() {
        sendAnalyticEvent(DeleteAccountButtonClickEvent)
        confirmationDialogVisibilityState = true
    }

    fun hideDeleteAccountConfirmationDialog() {
        confirmationDialogVisibilityState = false
    }

    /**
     * Records the confirm event and closes the dialog before showing the loader and starting the
     * IO call.
     */
    fun deleteAccount() {
        sendConfirmDeleteAccountEvent()
        confirmationDialogVisibilityState = false

        showLoader()
        launch {
            // Only a non-null result logs the user out; the loader shown above is hidden
            // whatever the result.
            val deleted = deleteProfile()
                .run()
                .getOrNull()
            // Hiding the loader and logging out run on Main once the IO call has returned.
            withContext(Dispatchers.Main) {
                hideLoader()
                if (deleted != null) authService.logout()
            }
        }
    }

    /**
     * A single holder passed to all three click actions below, so they read and write the same
     * long value.
     */
    private val latestClick = Ref.LongRef()
    val onPhotoClick = AccountAvatarClickAction(latestClick, this)
    val onExitAccount = AccountExitClickAction(latestClick, this)
    val onDeleteAccountClick = DeleteAccountPromptClickAction(latestClick, this)

    fun onBackClick() = goBack()

    fun onDismissDeleteAccount() = hideDeleteAccountConfirmationDialog()

    /**
     * Cancel also records an analytics event, while onDismissDeleteAccount only hides the dialog.
     */
    fun onCancelDeleteAccount() {
        hideDeleteAccountConfirmationDialog()
        sendCancelDeleteAccountEvent()
    }

    fun onDeleteAccount() = deleteAccount()

    fun sendDeleteAccountDialogPresentEvent() {
        sendAnalyticEvent(DeleteAccountDialogPresentEvent)
    }

    fun sendCancelDeleteAccountEvent() {
        sendAnalyticEvent(DeleteAccountDialogCancelClickEvent)
    }

    private fun sendConfirmDeleteAccountEvent() {
        sendAnalyticEvent(DeleteAccountDialogDeleteClickEvent)
    }
}
