/*
 * Builds a ripple-free tap modifier that retries the upload of the file held in the fragment's
 * action popup state and then closes the popup. Taps that come less than 300 ms after the last
 * accepted one are ignored.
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
fun Modifier.retryUploadClickable(fragment: FeedbackFilesBottomSheetFragment): Modifier {
    // Kept in remembered state so recompositions keep the last accepted tap time, and starting at
    // zero lets the first tap through.
    var latestClickTime by remember { mutableStateOf(0L) }
    val interactionSource = remember { MutableInteractionSource() }

    // Ignores repeated clicks within 300 ms
    fun onClickWithDebounce(onClick: () -> Unit) = run {
        val currentTime = System.currentTimeMillis()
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
                // The file is read from the popup state at tap time, before hidePopup runs.
                fragment.bone.retryUpload(file = fragment.bone.additionActionPopupState.file!!)
                fragment.bone.hidePopup()
            }
        },
    )
}
