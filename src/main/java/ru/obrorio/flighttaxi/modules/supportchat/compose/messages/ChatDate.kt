/*
 * Renders a date separator row for the support chat, turning a DateMessage item into a small grey
 * label centred across the whole row.
 */
package ru.obrorio.flighttaxi.modules.supportchat.compose.messages

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import ru.obrorio.flighttaxi.core.composeviews.themes.fonts.montserratFamily
import ru.obrorio.flighttaxi.modules.supportchat.ChatMessage

@Composable
fun ChatDate(message: ChatMessage.DateMessage) {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        Text(
            text = message.date.toString("dd MMMM"),
            color = Color(0xffcccccc),
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = montserratFamily

        )
    }
}
