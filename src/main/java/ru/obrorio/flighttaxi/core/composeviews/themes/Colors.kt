/*
 * Shared ARGB colour constants for the Compose theme; the selected-card main colour holds the same
 * value as the app blue.
 */
package ru.obrorio.flighttaxi.core.composeviews.themes

import androidx.compose.ui.graphics.Color

val appBlueColor = Color(0xFF2640C9)
val selectedCardColorMain = Color(0xFF2640C9)
val appRed = Color(0xFFF8533C)
val lightGrey = Color(0xFFF8F8FC)
val purple = Color(0xFF75738C)
val greenyBlue = Color(0xFF52BFBB)
