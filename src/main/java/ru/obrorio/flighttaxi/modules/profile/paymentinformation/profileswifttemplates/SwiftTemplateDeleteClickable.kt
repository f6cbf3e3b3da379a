package ru.obrorio.flighttaxi.modules.profile.paymentinformation.profileswifttemplates

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.swiftTemplateDeleteClickable(deleteDialogVisibility: MutableState<Boolean>): Modifier =
    composed {
        // A plain local, reset to 0 on recomposition; after a reset the next click always passes.
        var previousClickTime = remember { 0L }
        val interactionSource = remember { MutableInteractionSource() }

        clickable(
            interactionSource = interactionSource,
            indication = null
        ) {
            val currentClickTime = System.currentTimeMillis()

            // Ignore repeated clicks within 300 ms
            if (currentClickTime - previousClickTime >= 300L) {
                // Only opens the confirmation dialog; nothing is deleted here.
                deleteDialogVisibility.value = true
                previousClickTime = currentClickTime
            }
        }
    }
