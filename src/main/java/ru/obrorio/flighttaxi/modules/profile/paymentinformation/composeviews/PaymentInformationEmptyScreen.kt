/*
 * Draws a centered empty-state view with a fixed illustration and a caller-supplied message below
 * it. The caller controls size and placement through the modifier.
 */
package ru.obrorio.flighttaxi.modules.profile.paymentinformation.composeviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
fun PaymentInformationEmptyScreen(modifier: Modifier, text: String) {
    // Centers the image and the text horizontally within whatever width the modifier gives the
    // column.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_empty_state_search),
            contentDescription = ""
        )
        // The color is a fixed ARGB literal rather than a theme color, so it stays the same across
        // theme changes.
        Text(
            text = text,
            style = MiraiTypography.header5,
            color = Color(0xFF999A9F)
        )
    }

}
