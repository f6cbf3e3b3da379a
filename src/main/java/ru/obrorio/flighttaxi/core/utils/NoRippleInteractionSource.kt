/*
 * An interaction source that never emits or records interactions, so components given it have
 * nothing to draw a press ripple from.
 */
package ru.obrorio.flighttaxi.core.utils

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

object NoRippleInteractionSource : MutableInteractionSource {
    override val interactions: Flow<Interaction> = emptyFlow()
    override suspend fun emit(interaction: Interaction) {}
    /**
     * Reports success while discarding the interaction.
     */
    override fun tryEmit(interaction: Interaction) = true
}
