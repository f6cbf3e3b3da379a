/*
 * Bundles an icon, a label and a text colour as Android resource IDs for two fixed flat-button
 * looks: a blue one for adding flights and a red one for clearing a search.
 */
package ru.obrorio.flighttaxi.modules.dirrections.composeviews

import ru.obrorio.flighttaxi.R

sealed class FlatButtonStyle(
    val icon: Int,
    val textRes: Int,
    val textColor: Int,
) {
    object AddRouteFragmentBtnStyle : FlatButtonStyle(
        icon = R.drawable.ic_plus_blue_12,
        textRes = R.string.add_flights_text,
        textColor = R.color.app_blue,
    )
    object DeleteBtnStyle : FlatButtonStyle(
        icon = R.drawable.ic_trash_red,
        textRes = R.string.clear_search_text,
        textColor = R.color.app_red,
    )
}
