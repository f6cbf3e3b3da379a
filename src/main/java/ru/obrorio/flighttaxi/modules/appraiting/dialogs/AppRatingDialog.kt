/*
 * Shows a rating flow in a full-width white card with rounded corners, starting at the step the
 * caller passes in and then switching steps locally. From the first step, one choice moves to the
 * store-rating step and another to the feedback step. Those steps either invoke the caller's store
 * or chat action or call closeAction. Back presses and outside taps are ignored, so only the
 * content callbacks can end the dialog.
 */
package ru.obrorio.flighttaxi.modules.appraiting.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun AppRatingDialog(
    initialState: AppRatingDialogState,
    closeAction: () -> Unit,
    openChatAction: () -> Unit,
    openStoreAction: () -> Unit,
) {
    // remember reads initialState only on the first composition, so a later change to the argument
    // does not reset the current step.
    var dialogState by remember { mutableStateOf(initialState) }
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false, usePlatformDefaultWidth = false)
    ) {
        // The horizontal padding comes before the background, so the white card sits 16dp in from
        // each screen edge; turning off usePlatformDefaultWidth is what lets fillMaxWidth span the
        // window.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .background(Color.White, shape = RoundedCornerShape(16.dp))
                .padding(bottom = 24.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            when (dialogState) {
                AppRatingDialogState.enjoy -> EnjoyAppDialogContent(
                    { closeAction() },
                    { dialogState = AppRatingDialogState.rateInStore },
                    { dialogState = AppRatingDialogState.feedback }
                )
                AppRatingDialogState.feedback -> SendFeedbackDialogContent(
                    { closeAction() },
                    { openChatAction() },
                    { closeAction() }
                )
                AppRatingDialogState.rateInStore -> RateInStoreDialogContent(
                    { closeAction() },
                    { openStoreAction() },
                    { closeAction() }
                )
                else -> {}
            }
        }
    }
}
