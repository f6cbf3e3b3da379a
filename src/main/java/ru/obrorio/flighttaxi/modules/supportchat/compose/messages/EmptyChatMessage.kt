/*
 * Shows the placeholder text for a support chat with no messages: a grey string resource on a
 * light background, inside a box that the caller sizes and places.
 */
package ru.obrorio.flighttaxi.modules.supportchat.compose.messages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.obrorio.flighttaxi.R

@Composable
fun EmptyChatMessage(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.background(Color(0xfff8f8fc)),
        contentAlignment = Alignment.TopStart,
    ) {
        // The text sits in the top-start corner with no bottom padding, so it stays near the top
        // however tall the caller makes the box.
        Text(
            text = stringResource(id = R.string.chatscr_emptydialog_txt),
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 24.dp
                ),
            color = Color(0xff989898),
            lineHeight = 24.sp
        )
    }
}
