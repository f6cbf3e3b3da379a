/*
 * Shows the app rating dialog opening in its enjoy state, and routes its close, chat and store
 * actions to the given object. That object must also implement AppRatingDialogDelegate, and Bone
 * for the chat action, or the cast throws.
 */
package ru.obrorio.flighttaxi.modules.dirrections

import androidx.compose.runtime.Composable
import pro.sollarex.bones.Bone
import ru.obrorio.flighttaxi.modules.appraiting.dialogs.AppRatingDialog
import ru.obrorio.flighttaxi.modules.appraiting.dialogs.AppRatingDialogDelegate
import ru.obrorio.flighttaxi.modules.appraiting.dialogs.AppRatingDialogState
import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx

@Composable
fun AppRatingDialogContent(bone: AnalyticsPhalanx) {
    AppRatingDialog(
        initialState = AppRatingDialogState.enjoy,
        closeAction = { (bone as AppRatingDialogDelegate).close() },
        openChatAction = { (bone as AppRatingDialogDelegate).openChat(bone as Bone) },
        openStoreAction = { (bone as AppRatingDialogDelegate).openGoogleStore() }
    )
}
