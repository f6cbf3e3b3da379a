/*
 * Gives a Modifier that shows the delete dialog on click by setting the caller-owned visibility
 * state to true. There is no press indication, and clicks are debounced to one per 300 ms.
 */
package ru.obrorio.flighttaxi.modules.profile.paymentinformation.profileswifttemplates

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.swiftTemplateDeleteClickable(deleteDialogVisibility: MutableState<Boolean>): Modifier =
    composed {
        // Remembered state, so debouncing holds across recompositions.
        var previousClickTime by remember { mutableStateOf(0L) }
        val interactionSource = remember { MutableInteractionSource() }

        clickable(
            interactionSource = interactionSource,
            indication = null
        ) {
            // The first click always passes, because previousClickTime starts at 0 and the current
            // epoch time is far above 300.
            val currentClickTime = System.currentTimeMillis()

            // Ignore repeated clicks within 300 ms
            if (currentClickTime - previousClickTime >= 300L) {
                // The dialog is only shown here. Hiding it is left to whoever owns this state.
                deleteDialogVisibility.value = true
                previousClickTime = currentClickTime
            }
        }
    }
