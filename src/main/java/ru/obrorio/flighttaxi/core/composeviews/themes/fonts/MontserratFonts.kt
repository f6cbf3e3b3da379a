/*
 * Builds Compose font families from bundled font resources. Montserrat registers four weights,
 * each backed by its own file, so text styled with one of those FontWeight values picks the
 * matching file. Inter has only a Normal face.
 */
package ru.obrorio.flighttaxi.core.composeviews.themes.fonts

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import ru.obrorio.flighttaxi.R

val montserratFamily = FontFamily(
    Font(R.font.montserrat_medium, FontWeight.Medium),
    Font(R.font.montserrat_regular, FontWeight.Normal),
    Font(R.font.montserrat_semibold, FontWeight.SemiBold),
    Font(R.font.montserrat_bold, FontWeight.Bold)
)

val interFamily = FontFamily(
    Font(R.font.inter, FontWeight.Normal)
)
