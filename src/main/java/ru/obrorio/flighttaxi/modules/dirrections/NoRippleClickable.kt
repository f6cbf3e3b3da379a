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
 * more often than once per 300 ms
 */
private class NoRippleClickable(private val bone: AnalyticsPhalanx?) {
    /**
     * composed gives every element using this modifier its own remembered interaction source and
     * its own click timestamp.
     */
    inline operator fun Modifier.invoke(): Modifier = composed {
        val latestAction = remember { Ref.LongRef().apply { element = 0L } }

        // Kept across recompositions; with indication set to null below, clicks show no ripple.
        val interactionSource = remember { MutableInteractionSource() }

        clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = NoRippleClickableAction(latestAction, bone)
        )
    }
}
