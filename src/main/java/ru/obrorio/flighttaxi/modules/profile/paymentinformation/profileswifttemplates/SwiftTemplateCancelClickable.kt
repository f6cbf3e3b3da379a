package ru.obrorio.flighttaxi.modules.profile.paymentinformation.profileswifttemplates

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import pro.sollarex.bones.Bone

fun Modifier.swiftTemplateCancelClickable(delegate: Bone): Modifier = composed {
    // A plain local, reset to 0 when the composable recomposes, so debouncing holds only within
    // one composition.
    var previousClickTime = remember { 0L }
    val interactionSource = remember { MutableInteractionSource() }

    // indication = null means no ripple or press feedback is shown.
    clickable(
        interactionSource = interactionSource,
        indication = null
    ) {
        val currentClickTime = System.currentTimeMillis()

        // Ignore repeated clicks within 300 ms
        if (currentClickTime - previousClickTime >= 300L) {
            (delegate as SwiftTemplateDelegate).cancel()
            previousClickTime = currentClickTime
        }
    }
}
