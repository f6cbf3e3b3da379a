package ru.obrorio.flighttaxi.modules.dirrections

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import kotlin.jvm.internal.Ref

import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx

/**
 * Version of Modifier.clickable that doesn't display a click indication.
 * Prevents calling [DirectionBone.showAllDealsScreen] action
 * more often than once per 300 ms.
 */
private class NoRippleClickableNested(private val bone: AnalyticsPhalanx?) {
    /**
     * composed gives each element its own interaction source and timestamp, so separate elements
     * do not throttle each other.
     */
    inline operator fun Modifier.invoke(): Modifier = composed {
        val latestAction = remember { Ref.LongRef().apply { element = 0L } }

        val interactionSource = remember { MutableInteractionSource() }

        // No indication is drawn; the action runs only when bone is a DirectionBone, otherwise the
        // cast throws.
        clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = NoRippleClickableAction(latestAction, bone)
        )
    }
}
