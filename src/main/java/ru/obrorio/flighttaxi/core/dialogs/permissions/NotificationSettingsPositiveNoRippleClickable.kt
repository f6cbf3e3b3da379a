/*
 * Builds a clickable modifier with no ripple whose clicks pass through
 * NotificationSettingsPositiveAction, so positiveAction runs at most once per 300 ms.
 */
package ru.obrorio.flighttaxi.core.dialogs.permissions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import kotlin.jvm.internal.Ref

class NotificationSettingsPositiveNoRippleClickable(
    private val positiveAction: () -> Unit
) {
    operator fun invoke(modifier: Modifier): Modifier = modifier.composed {
        // Remembered so this holder outlives recompositions; 0 means the first click is accepted.
        val lastClickTime = remember { Ref.LongRef().apply { element = 0L } }
        val interactionSource = remember { MutableInteractionSource() }
        // A new action object may be made on each recomposition, but all share lastClickTime, so
        // throttling carries over.
        clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = NotificationSettingsPositiveAction(
                latest = lastClickTime,
                positiveAction = positiveAction
            )
        )
    }

}
