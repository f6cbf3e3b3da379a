/*
 * Draws a pill-shaped label that is filled with primaryBlue with white text when isSelect is true,
 * and otherwise outlined with a 1dp dividerDark border and textPrimary text. Passing closeAction
 * adds a trailing close icon.
 */
package ru.obrorio.flighttaxi.core.composeviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.ui.theme.dividerDark
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.primaryBlue
import ru.obrorio.flighttaxi.ui.theme.textPrimary

@Composable
fun Chip(
    modifier: Modifier = Modifier,
    title: String,
    isSelect: Boolean,
    closeAction: (() -> Unit)? = null
) {
    // The caller's modifier comes before the background or border and the 14dp/4dp padding, so any
    // padding the caller passes lies outside the pill, while the inner padding sits inside the
    // shape.
    Row(
        modifier = modifier
            .then(
                if (isSelect) Modifier.background(
                    color = primaryBlue, shape = RoundedCornerShape(20.dp)
                ) else Modifier.border(
                    1.dp, dividerDark, shape = RoundedCornerShape(20.dp)
                )
            ).padding(horizontal = 14.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The text color follows isSelect so the title stays readable on the filled blue
        // background.
        Text(
            text = title,
            color = if (isSelect) Color.White else textPrimary,
            style = MiraiTypography.button3,
        )
        // A non-null closeAction adds the close icon after a 4dp gap; tapping the icon invokes it.
        if (closeAction != null) {
            // The spacer exists only together with the icon, so chips without closeAction have no
            // trailing gap after the title.
            Spacer(modifier = Modifier.width(4.dp))
            // The click handler is attached to the icon alone, so tapping the title or the pill
            // does nothing unless the caller's modifier adds its own handler.
            Image(
                painterResource(R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier.clickable { closeAction() }
            )
        }
    }
}
