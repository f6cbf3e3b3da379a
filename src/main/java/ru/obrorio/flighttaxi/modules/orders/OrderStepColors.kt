/*
 * Bundles four Compose colors for an order step and hands them out by destructuring, in the order
 * text, border, dash, background.
 */
package ru.obrorio.flighttaxi.modules.orders

import androidx.compose.ui.graphics.Color

class OrderStepColors(
    private val textColor: Color,
    private val borderColor: Color,
    private val dashColor: Color,
    private val bgColor: Color
) {
    operator fun component1() = textColor

    operator fun component2() = borderColor

    operator fun component3() = dashColor

    operator fun component4() = bgColor
}
