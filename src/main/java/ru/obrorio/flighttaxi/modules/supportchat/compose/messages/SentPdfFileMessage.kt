/*
 * Draws a client-sent PDF attachment in the support chat as a full-width rounded bubble, with a
 * PDF icon and the file name in a row. The message time is overlaid in the bubble's lower right
 * corner. ConstraintLayout places the time relative to the bubble, so the bubble's padding and the
 * time's margins are sized together. A tap passes the file URL to the caller's openPdfAction,
 * which does the opening.
 */
package ru.obrorio.flighttaxi.modules.supportchat.compose.messages

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.themes.fonts.montserratFamily
import ru.obrorio.flighttaxi.modules.supportchat.ChatMessage
import ru.obrorio.flighttaxi.modules.supportchat.messageTimeString

/**
 * The default message is the preview sample, so only openPdfAction must be supplied when the
 * composable is called without real data.
 */
@Composable
internal fun SentPdfFileMessage(
    message: ChatMessage.ClientFileMessage = ChatMessage.ClientFileMessage.previewData,
    openPdfAction: (url: String) -> Unit,
) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {

        val (avatar, box, time) = createRefs()

        Row(
            modifier = Modifier
                .background(
                    color = Color(0xFFE0E3FC),
                    shape = RoundedCornerShape(CornerSize(10.dp))
                )
                .clickable {
                    // Copying fileUrl into a local lets the null check smart-cast it to String;
                    // with no URL the tap is still taken but nothing opens.
                    val url = message.fileUrl
                    if (url != null) {
                        openPdfAction.invoke(url)
                    }
                }
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 24.dp)
                .constrainAs(box) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(avatar.top)
                    // fillToConstraints stretches the bubble between the parent's start and end
                    // instead of wrapping its content.
                    width = Dimension.fillToConstraints
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Image(
                painter = painterResource(R.drawable.ic_pdf_white),
                contentDescription = "",
                modifier = Modifier.size(24.dp)
            )
            Spacer(modifier = Modifier.width(16.dp))

            Text(
                text = message.fileName,
                color = Color.White
            )
        }

        // The time is a sibling of the bubble, not a child, so it can be drawn on top of the
        // bubble's padding.
        Text(
            text = message.messageTime.messageTimeString(),
            modifier = Modifier.constrainAs(time) {
                end.linkTo(box.end, margin = 16.dp)
                // Sitting 4dp above the bubble's bottom keeps the 12sp time inside the 24dp bottom
                // padding, clear of the file name.
                bottom.linkTo(box.bottom, margin = 4.dp)
            },
            color = Color(0xFF989898),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = montserratFamily
        )
    }
}
