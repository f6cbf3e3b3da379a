/*
 * Draws one bulleted line of ticket feedback: a bullet glyph, an 8 dp gap, then the comment in
 * body4 style, with the whole row indented 8 dp from the start.
 */
package ru.obrorio.flighttaxi.modules.passengers.feedback.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
internal fun TicketCommentItem(
    modifier: Modifier,
    comment: String,
) {
    // Top alignment keeps the bullet level with the first line when a long comment wraps.
    Row(
        modifier = modifier.padding(start = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text("\u2022")
        Spacer(modifier = Modifier.width(8.dp))
        // The text is not checked, so an empty comment still shows a lone bullet.
        Text(
            text = comment,
            style = MiraiTypography.body4,
        )
    }
}
