/*
 * Renders one operator text message in the support chat: the operator name on top, a 30dp avatar
 * under it at the left edge, and a white rounded bubble of linkified text beside the avatar, with
 * the send time drawn inside the bubble's bottom-right corner. ConstraintLayout ties these
 * together, and the name's position depends on the bubble's start.
 */
package ru.obrorio.flighttaxi.modules.supportchat.compose.messages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import ru.obrorio.flighttaxi.core.composeviews.NetworkImage
import ru.obrorio.flighttaxi.core.composeviews.themes.fonts.montserratFamily
import ru.obrorio.flighttaxi.modules.supportchat.ChatMessage
import ru.obrorio.flighttaxi.modules.supportchat.compose.LinkifyText
import ru.obrorio.flighttaxi.modules.supportchat.messageTimeString

@Composable
fun ReceivedTextMessage(
	message: ChatMessage.OperatorTextMessage = ChatMessage.OperatorTextMessage.previewData,
) {
	ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
		val (avatarRef, textRef, timeRef, operatorRef) = createRefs()

		Text(
			text = message.operatorName,
			color = Color(0xFFCCCCCC),
			modifier = Modifier.constrainAs(operatorRef) {
				top.linkTo(parent.top)
				// Aligning to the bubble's start puts the name above the text rather than above
				// the avatar.
				start.linkTo(textRef.start)
			},
		)

		Box(
			modifier = Modifier
				.size(30.dp)
				.constrainAs(avatarRef) {
					start.linkTo(parent.start)
					top.linkTo(operatorRef.bottom, margin = 2.dp)
				},
		) {
			// With no avatar URL the 30dp Box stays empty, so the bubble keeps the same offset.
			message.operatorAvatarUrl?.also { NetworkImage(it, Modifier.size(30.dp).clip(RoundedCornerShape(30.dp))) }
		}

		LinkifyText(
			text = message.text,
			modifier = Modifier
				.background(
					Color.White,
					RoundedCornerShape(CornerSize(10.dp)),
				).padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 24.dp)
				.constrainAs(textRef) {
					top.linkTo(avatarRef.top)
					// A bias of 0 keeps the bubble at the left. The 37dp start margin is the 30dp
					// avatar plus a 7dp gap.
					linkTo(parent.start, parent.end, startMargin = 37.dp, bias = 0f)
					// The bubble shrinks to fit short text but is capped at the constrained width,
					// so long text wraps.
					width = Dimension.preferredWrapContent
				},
			fontSize = 16.sp,
			fontWeight = FontWeight.Normal,
			fontFamily = montserratFamily,
		)

		Text(
			text = messageTimeString(date = message.messageTime),
			fontSize = 12.sp,
			fontWeight = FontWeight.Medium,
			fontFamily = montserratFamily,
			color = Color(0xFF989898),
			modifier = Modifier.constrainAs(timeRef) {
				// A bias of 1 pushes the time to the bubble's right edge, inset 16dp to match the
				// bubble's padding.
				linkTo(
					textRef.start,
					textRef.end,
					startMargin = 16.dp,
					endMargin = 16.dp,
					bias = 1f,
				)
				// The time sits within the bubble's 24dp bottom padding, so it does not overlap
				// the text.
				bottom.linkTo(textRef.bottom, margin = 4.dp)
			},
		)
	}
}
