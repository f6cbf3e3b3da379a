/*
 * Implements the rating dialog as a Compose state flag that callers read through
 * dialogVisibilityState. showAppRatingDialog raises the flag only for a trigger not yet used, and
 * it records the use in AppSettingsService. There are two triggers: enough calculation
 * suggestions, and a confirmed order. showAppRatingDialogWithoutConditions forces the dialog on.
 * The other actions clear the flag before closing, opening chat or opening the store.
 */
package ru.obrorio.flighttaxi.modules.appraiting.dialogs

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import org.kodein.di.generic.instance
import org.kodein.di.conf.KodeinGlobalAware
import pro.sollarex.bones.Bone
import ru.obrorio.flighttaxi.App
import ru.obrorio.flighttaxi.core.extensions.rootBone
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService
import ru.obrorio.flighttaxi.services.network.models.res.ConfirmationStatus
import ru.obrorio.flighttaxi.services.storages.UserOrderStorage

class AppRatingDialogImpl : AppRatingDialogDelegate, KodeinGlobalAware {
    private val orderStorage: UserOrderStorage = UserOrderStorage
    private val appSettingsService: AppSettingsService by instance()
    private val context: Context by instance(App)

    /**
     * Re-evaluated from the current order list on each read; true when any order is Confirmed,
     * false for an empty list.
     */
    private val hasConfirmedOrder: Boolean
        get() = orderStorage.userOrdersFlow.value.any { orderInfo -> orderInfo.confirmationStatus == ConfirmationStatus.Confirmed }

    /**
     * Compose mutable state, so composables that read dialogVisibilityState recompose when it
     * changes.
     */
    private var visibilityState by mutableStateOf(false)

    override val dialogVisibilityState: Boolean
        get() = visibilityState

    override fun showAppRatingDialog() {
        // Both triggers are already used, so there is nothing left to show.
        if (appSettingsService.ratingDialogAfterCalculationsWasShown
            && appSettingsService.ratingDialogAfterOrderConfirmWasShown
        ) return

        // Example: with suggestCalculationCount at 3 and the flag unset, the dialog shows and this
        // trigger is marked used; at 2 nothing happens.
        if (!appSettingsService.ratingDialogAfterCalculationsWasShown
            && appSettingsService.suggestCalculationCount >= 3
        ) {
            appSettingsService.ratingDialogAfterCalculationsWasShown = true
            visibilityState = true
        }

        // Checked independently of the block above, so one call can use up both triggers while
        // showing the dialog once.
        if (!appSettingsService.ratingDialogAfterOrderConfirmWasShown
            && hasConfirmedOrder
        ) {
            appSettingsService.ratingDialogAfterOrderConfirmWasShown = true
            visibilityState = true
        }
    }

    override fun showAppRatingDialogWithoutConditions() {
        visibilityState = true
    }

    override fun openChat(bone: Bone) {
        visibilityState = false
        // The dialog is hidden first; if the bone has no root bone, hiding is all that happens.
        bone
            .rootBone
            ?.openChatBone()
    }

    override fun openGoogleStore() {
        visibilityState = false
        val uri: Uri = Uri.parse("market://details?id=${context.packageName}")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // NEW_TASK lets startActivity be called from a context that is not an activity.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                context,
                "unable to find market app",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun close() {
        visibilityState = false
    }
}
