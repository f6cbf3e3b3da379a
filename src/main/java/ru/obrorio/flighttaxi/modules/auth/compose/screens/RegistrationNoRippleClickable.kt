package ru.obrorio.flighttaxi.modules.auth.compose.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import kotlin.jvm.internal.Ref

class RegistrationNoRippleClickable(private val controller: NavHostController) {
    // Clickable without ripple indication; the click handler throttles navigation using the last click time
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // The ref starting at 0 is remembered, so the last click time is kept across
        // recompositions.
        val lastClick = remember { Ref.LongRef().apply { element = 0L } }
        // Remembered so the same interaction source survives recomposition; passing it with a null
        // indication turns off the ripple.
        val interactionSource = remember { MutableInteractionSource() }

        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = ThrottledNavigateClick(lastClick, controller)
        )
    }
}
