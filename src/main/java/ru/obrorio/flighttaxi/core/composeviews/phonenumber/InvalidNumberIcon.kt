package ru.obrorio.flighttaxi.core.composeviews.phonenumber

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.ui.theme.textWarning

/**
 * Trailing icon of a field whose value is invalid.
 */
@Composable
fun InvalidNumberIcon() {
    Image(
        painter = painterResource(R.drawable.ic_alert_tarnsparent),
        contentDescription = null,
        colorFilter = ColorFilter.tint(textWarning)
    )
}
