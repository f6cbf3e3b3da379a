/*
 * Draws a support chat message in which an operator sends a PDF file. The operator's name sits on
 * top, with a 30dp avatar below it, and a white rounded card to the avatar's right shows a PDF
 * icon, the file name and the message time. ConstraintLayout chains the pieces together: the name,
 * then the avatar, then the card, then the time. Tapping the card passes the message's file URL to
 * openPdfAction.
 */
package ru.obrorio.flighttaxi.modules.supportchat.compose.messages

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.NetworkImage
import ru.obrorio.flighttaxi.core.composeviews.themes.fonts.montserratFamily
import ru.obrorio.flighttaxi.modules.supportchat.ChatMessage
import ru.obrorio.flighttaxi.modules.supportchat.messageTimeString

/**
 * message defaults to the preview data, so a caller only has to supply openPdfAction.
 */
@Composable
fun ReceivedPdfFileMessage(
    message: ChatMessage.OperatorFileMessage = ChatMessage.OperatorFileMessage.previewData,
    openPdfAction: (url: String) -> Unit
) {

    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {

        val (avatar, fileRow, timeRef, nameRef) = createRefs()

        Text(
            text = message.operatorName,
            modifier = Modifier.constrainAs(nameRef) {
                top.linkTo(parent.top)
                // The name lines up with the card's start edge, not the parent's, so it sits above
                // the card, 7dp past the avatar.
                start.linkTo(fileRow.start)
            },
            color = Color(0xFFCCCCCC)
        )

        Box(
            modifier = Modifier
                .size(30.dp)
                .constrainAs(avatar) {
                    start.linkTo(parent.start)
                    top.linkTo(nameRef.bottom, margin = 2.dp)
                }
        ) {
            // With no avatar URL the Box stays an empty 30dp slot, so the card's position does not
            // change.
            message.operatorAvatarUrl?.let { url ->
                NetworkImage(url, modifier = Modifier
                    .size(30.dp)
                    .clip(RoundedCornerShape(30.dp)))
            }
        }

        Row(
            modifier = Modifier
                .background(Color.White, shape = RoundedCornerShape(CornerSize(10.dp)))
                .padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 24.dp)
                .clickable {
                    // When fileUrl is null the card still takes taps, but nothing happens.
                    message.fileUrl
                        ?.let { url -> openPdfAction.invoke(url) }
                }
                .constrainAs(fileRow) {
                    start.linkTo(avatar.end, margin = 7.dp)
                    end.linkTo(parent.end)
                    top.linkTo(avatar.top)
                    // The card stretches from 7dp past the avatar to the parent's end, so a long
                    // file name stays inside that width instead of widening the card.
                    width = Dimension.fillToConstraints
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painterResource(id = R.drawable.ic_pdf),
                contentDescription = "",
                modifier = Modifier.size(24.dp)
            )
            Spacer(modifier = Modifier.width(16.dp))
            Text(text = message.fileName)
        }
        Text(
            text = messageTimeString(message.messageTime),
            modifier = Modifier.constrainAs(timeRef) {
                // The 16dp end margin matches the card's end padding. The 4dp bottom margin keeps
                // the time inside the card's 24dp bottom padding.
                end.linkTo(fileRow.end, margin = 16.dp)
                bottom.linkTo(fileRow.bottom, margin = 4.dp)
            },
            color = Color(0xFF989898),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = montserratFamily
        )
    }
}
