/*
 * Draws one message sent by the client as a chat bubble pinned to the right edge. The bubble holds
 * the linkified text and the formatted send time, which sits in its lower-right corner. The time
 * is placed over the bubble through constraints rather than stacked below it.
 */
package ru.obrorio.flighttaxi.modules.supportchat.compose.messages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import ru.obrorio.flighttaxi.core.composeviews.themes.fonts.montserratFamily
import ru.obrorio.flighttaxi.modules.supportchat.ChatMessage
import ru.obrorio.flighttaxi.modules.supportchat.messageTimeString
import ru.obrorio.flighttaxi.modules.supportchat.compose.LinkifyText

/**
 * With no argument it shows the preview sample message.
 */
@Composable
fun SentTextMessage(
    message: ChatMessage.ClientTextMessage = ChatMessage.ClientTextMessage.previewData
) {
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth(),
    ) {

        val (avatar, text, time) = createRefs()

        // The 24 dp bottom padding is larger than the top padding and leaves an empty strip where
        // the time text sits; padding comes after the background, so that strip is inside the
        // coloured bubble.
        LinkifyText(
            text = message.text,
            fontSize = 16.sp,
            fontFamily = montserratFamily,
            fontWeight = FontWeight.Medium,
            modifier = Modifier
                .background(
                    color = Color(0xFFE0E3FC),
                    shape = RoundedCornerShape(CornerSize(10.dp))
                )
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 12.dp,
                    bottom = 24.dp
                )
                .constrainAs(text) {
                    top.linkTo(avatar.top)
                    end.linkTo(parent.end)
                    // Wraps the text's width but keeps it within the constraints, so a long
                    // message wraps inside the screen instead of overflowing.
                    width = Dimension.preferredWrapContent
                }
        )

        Text(
            text = messageTimeString(message.messageTime),
            fontSize = 12.sp,
            color = Color(0xFF989898),
            fontFamily = montserratFamily,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.constrainAs(time) {
                // The margins place the time 16 dp in from the bubble's right edge and 4 dp above
                // its bottom, inside the padded strip.
                end.linkTo(text.end, margin = 16.dp)
                bottom.linkTo(text.bottom, margin = 4.dp)
            },
        )
    }
}
