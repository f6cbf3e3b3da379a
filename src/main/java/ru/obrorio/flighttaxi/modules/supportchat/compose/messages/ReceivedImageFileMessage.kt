/*
 * Renders an operator's image message in the support chat inside a full-width ConstraintLayout:
 * operator name on top, a 30dp avatar under it on the left, a fixed 225x338dp image bubble beside
 * the avatar, and the send time next to the bubble's bottom edge. Tapping the bubble passes the
 * image URL to the caller's openImageAction, and does nothing when that URL is null. The name and
 * the bubble depend on each other's anchors, so ConstraintLayout resolves their positions
 * together.
 */
package ru.obrorio.flighttaxi.modules.supportchat.compose.messages

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import ru.obrorio.flighttaxi.core.composeviews.NetworkImage
import ru.obrorio.flighttaxi.modules.supportchat.ChatMessage
import ru.obrorio.flighttaxi.modules.supportchat.messageTimeString

/**
 * The message defaults to OperatorImageMessage.previewData, so a caller may omit it.
 */
@Composable
fun ReceivedImageFileMessage(
    message: ChatMessage.OperatorImageMessage = ChatMessage.OperatorImageMessage.previewData,
    openImageAction: (url: String) -> Unit,
) {
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth()
    ) {
        val (avatarRef, bubbleRef, timeRef, nameRef) = createRefs()

        Text(text = message.operatorName,
            modifier = Modifier.constrainAs(nameRef) {
                top.linkTo(parent.top)
                // Aligning the name with the bubble's start, not the parent's, puts it above the
                // image and right of the avatar column.
                start.linkTo(bubbleRef.start)
            }, color = Color(0xFFCCCCCC)
        )

        Box(modifier = Modifier
            .size(30.dp)
            .constrainAs(avatarRef) {
                start.linkTo(parent.start)
                top.linkTo(nameRef.bottom, 2.dp)
            }
        ) {
            // With no avatar URL the 30dp box stays empty, but it still holds the bubble's top
            // anchor in place.
            message.operatorAvatarUrl?.let { url ->
                NetworkImage(
                    url = url,
                    modifier = Modifier
                        .size(30.dp)
                        .clip(RoundedCornerShape(30.dp))
                )
            }
        }

        Box(
            modifier = Modifier
                .height(338.dp)
                .width(225.dp)
                .background(Color.White, shape = RoundedCornerShape(CornerSize(10.dp)))
                .clickable {
                    message.imageUrl?.let { openImageAction(it) }
                }
                .padding(1.dp)
                .constrainAs(bubbleRef) {
                    top.linkTo(avatarRef.top)
                    // Bias 0 pins the bubble to the start. The 37dp margin is the 30dp avatar plus
                    // a 7dp gap.
                    linkTo(parent.start, parent.end, startMargin = 37.dp, bias = 0f)
                    width = Dimension.preferredWrapContent
                }
        ) {
            NetworkImage(
                url = message.imageUrl ?: "",
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(10.dp)),
            )
        }

        Text(text = messageTimeString(message.messageTime),
            modifier = Modifier.constrainAs(timeRef) {
                // The time sits 8dp right of the bubble, aligned with its bottom.
                start.linkTo(bubbleRef.end, 8.dp)
                bottom.linkTo(bubbleRef.bottom)
            },
            fontSize = 12.sp, color = Color(0xFF989898)
        )
    }
}
