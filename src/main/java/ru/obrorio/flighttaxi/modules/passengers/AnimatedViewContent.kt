package ru.obrorio.flighttaxi.modules.passengers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * The content of a navigation destination, in the shape NavHost's composable() hands it.
 */
internal interface AnimatedViewContent {
    @Composable
    fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry)
}
