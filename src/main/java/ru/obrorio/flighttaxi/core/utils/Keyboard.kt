/*
 * Keyboard visibility state; Closed reports zero height and Opened carries its measured height.
 */
package ru.obrorio.flighttaxi.core.utils

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

sealed class Keyboard(val height: Dp) {
    class Closed : Keyboard(0.dp)
    class Opened(height: Dp) : Keyboard(height)
}
