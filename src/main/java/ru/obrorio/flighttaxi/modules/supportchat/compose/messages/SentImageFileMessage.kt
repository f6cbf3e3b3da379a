/*
 * Draws an image the client sent in the support chat as a fixed 225 by 338 dp rounded tile pinned
 * to the right edge, with the send time beside it on the left, aligned to its bottom. Tapping the
 * tile hands the image URL to the caller's action. A message with no URL loads an empty URL and
 * ignores taps.
 */
package ru.obrorio.flighttaxi.modules.supportchat.compose.messages

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import ru.obrorio.flighttaxi.core.composeviews.NetworkImage
import ru.obrorio.flighttaxi.modules.supportchat.ChatMessage
import ru.obrorio.flighttaxi.modules.supportchat.messageTimeString

@Composable
fun SentImageFileMessage(
    message: ChatMessage.ClientImageMessage = ChatMessage.ClientImageMessage.previewData,
    openImageAction: (String) -> Unit
) {
    ConstraintLayout(Modifier.fillMaxWidth()) {
        val (box, text) = createRefs()

        Box(
            modifier = Modifier
                .height(338.dp)
                .width(225.dp)
                .background(Color(0xFFE0E3FC), RoundedCornerShape(10.dp))
                .padding(1.dp)
                .clickable {
                    // This returns from the click lambda only, so a null URL makes the tap do
                    // nothing.
                    val imageUrl = message.imageUrl ?: return@clickable
                    openImageAction.invoke(imageUrl)
                }
                .constrainAs(box) {
                    end.linkTo(parent.end)
                }
        ) {
            NetworkImage(
                message.imageUrl ?: "",
                Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(10.dp))
            )
        }

        val time = message.messageTime.messageTimeString()

        Text(
            text = time,
            modifier = Modifier
                .constrainAs(text) {
                    // The label's end sits 8 dp left of the tile's start and its bottom lines up
                    // with the tile's bottom.
                    end.linkTo(box.start, 8.dp)
                    bottom.linkTo(box.bottom)
                },
            color = Color(0xFF989898),
            fontSize = 12.sp
        )
    }
}
