package ru.obrorio.flighttaxi.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import ru.obrorio.flighttaxi.core.composeviews.themes.fonts.montserratFamily

/**
 * Text typed into an input field.
 */
val inputText: TextStyle =
    TextStyle(
        fontFamily = montserratFamily,
        fontSize = 16.sp,
        fontWeight = FontWeight.W500,
        color = textPrimary,
    )
