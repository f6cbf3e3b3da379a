package ru.obrorio.flighttaxi.modules.profile.composecomponents

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.obrorio.flighttaxi.core.composeviews.themes.appBlueColor
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.dividerDark

/**
 * One cell of a code entry: the digit typed there, outlined in blue while it is the next to fill.
 */
@Composable
fun OTPPoint(
    modifier: Modifier,
    digit: Char?,
    isCurrent: Boolean,
) {
    Box(
        modifier = modifier
            .size(width = 48.dp, height = 48.dp)
            .border(2.dp, if (isCurrent) appBlueColor else dividerDark, RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.Center
    ) {
        Text(text = digit?.toString().orEmpty(), style = MiraiTypography.header3)
    }
}
