/*
 * Shows one transient in-app notification at a time through Compose state. notificationType holds
 * the plate to draw, and notificationVisibilityState says whether it is on screen. Each show call
 * cancels the previous timer job and launches a new one. The new job sets the type, reveals the
 * plate and hides it after four seconds, so every new notification gets its full duration.
 */
package ru.obrorio.flighttaxi.modules.auth

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.obrorio.flighttaxi.App
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate

object AppNotificationController : CoroutineScope by CoroutineScopeDelegate(), KodeinGlobalAware {
    var notificationVisibilityState: Boolean by mutableStateOf(false)
        private set

    var notificationType: InfoPlateType by mutableStateOf(InfoPlateType.Success(""))
        private set

    private val context: Context by instance(App)

    private var showNotificationJob: Job? = null

    fun showAppNotification(type: InfoPlateType) {
        // Cancelling first stops an earlier job's delayed hide from closing the new plate early.
        showNotificationJob?.cancel()
        showNotificationJob = launch {
            notificationType = type
            notificationVisibilityState = true
            delay(4000L)
            notificationVisibilityState = false
        }
    }

    fun showError(errorText: String? = null) {
        // A null text falls back to the generic error string resource.
        val text = errorText ?: context.getString(R.string.cmn_smthwentwrong_alert)
        showAppNotification(InfoPlateType.Error(text))
    }

    fun showSuccessInfo(text: String) = showAppNotification(InfoPlateType.Success(text))

    fun showInformation(text: String) = showAppNotification(InfoPlateType.Information(text))
}
