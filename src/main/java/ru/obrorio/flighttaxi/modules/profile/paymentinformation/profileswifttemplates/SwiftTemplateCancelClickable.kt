/*
 * Gives a Modifier that calls cancel on the delegate when the element is clicked, with no press
 * indication and a 300 ms debounce.
 */
package ru.obrorio.flighttaxi.modules.profile.paymentinformation.profileswifttemplates

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import pro.sollarex.bones.Bone

fun Modifier.swiftTemplateCancelClickable(delegate: Bone): Modifier = composed {
    // Remembered state, so debouncing holds across recompositions.
    var previousClickTime by remember { mutableStateOf(0L) }
    // Remembered so one interaction source is kept across recompositions. With a null indication,
    // a press shows no visual feedback.
    val interactionSource = remember { MutableInteractionSource() }

    clickable(
        interactionSource = interactionSource,
        indication = null
    ) {
        // Example: clicks at 1000 and 1250 ms call cancel once, because 250 is less than 300. A
        // click at 1300 ms calls it again.
        val currentClickTime = System.currentTimeMillis()

        // Ignore repeated clicks within 300 ms
        if (currentClickTime - previousClickTime >= 300L) {
            (delegate as SwiftTemplateDelegate).cancel()
            // Updated only on accepted clicks, so the window is measured from the last accepted
            // click.
            previousClickTime = currentClickTime
        }
    }
}
