/*
 * Builds a ripple-free tap modifier that deletes the file held in the fragment's action popup
 * state and then closes the popup, debouncing taps so a fast double tap issues one delete.
 */
package ru.obrorio.flighttaxi.modules.passengers.feedback

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

@Composable
fun Modifier.deleteFileClickable(fragment: FeedbackFilesBottomSheetFragment): Modifier {
    var latestClickTime by remember { mutableStateOf(0L) }
    val interactionSource = remember { MutableInteractionSource() }

    // Ignores repeated clicks within 300 ms
    fun onClickWithDebounce(onClick: () -> Unit) = run {
        val currentTime = System.currentTimeMillis()
        // Only accepted taps update the stored time, so taps at 1000 and 1200 ms run once, and a
        // tap at 1300 ms runs again.
        if (currentTime - latestClickTime >= 300L) {
            onClick()
            latestClickTime = currentTime
        }
    }

    return clickable(
        indication = null,
        interactionSource = interactionSource,
        onClick = {
            onClickWithDebounce {
                // With no file in the popup state, nothing is deleted and the popup stays open.
                fragment.bone.additionActionPopupState.file?.let { file ->
                    fragment.bone.deleteFile(file = file)

                    fragment.bone.hidePopup()
                }
            }
        },
    )
}
