/*
 * Builds a clickable modifier with no ripple whose clicks pass through
 * NotificationSettingsNegativeAction, so negativeAction runs at most once per 300 ms.
 */
package ru.obrorio.flighttaxi.core.dialogs.permissions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import kotlin.jvm.internal.Ref

class NotificationSettingsNegativeNoRippleClickable(private val negativeAction: () -> Unit) {
    operator fun invoke(modifier: Modifier): Modifier = modifier.composed {
        // Remembered so the same timestamp survives recompositions and the action rebuilt on each
        // one still sees the last accepted click.
        val latest = remember { Ref.LongRef().apply { element = 0L } }
        val interaction = remember { MutableInteractionSource() }

        clickable(
            interactionSource = interaction,
            indication = null,
            onClick = NotificationSettingsNegativeAction(
                latest = latest,
                negativeAction = negativeAction
            )
        )
    }

}
