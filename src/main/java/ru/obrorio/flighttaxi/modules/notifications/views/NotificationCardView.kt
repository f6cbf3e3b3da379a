/*
 * Renders one notification as a status badge beside a rounded card and routes taps to the list's
 * click delegate. NotificationCardView reads the message's type entry to choose a badge drawable
 * and a deferred navigation action. It then places the animated badge and the card with
 * ConstraintLayout and attaches tap and long-press handlers. NotificationCardContent draws the
 * title, body, a "more" label and the local time. Selection comes only from isChosen and the
 * delegate's clickMode; the card keeps no selection state of its own.
 */
package ru.obrorio.flighttaxi.modules.notifications.views

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.github.torrerix.kodatimes.toDateTime

import org.joda.time.DateTimeZone

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.modules.notifications.interfaces.ClickMode
import ru.obrorio.flighttaxi.modules.notifications.interfaces.NotificationListClickDelegate
import ru.obrorio.flighttaxi.services.network.models.res.Message
import ru.obrorio.flighttaxi.services.notification.NotificationType
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.frameGrey
import ru.obrorio.flighttaxi.ui.theme.primaryBlue
import ru.obrorio.flighttaxi.ui.theme.textGrey

/**
 * Keys read from message.data: the type value selects the NotificationType, and the orderId value
 * is passed to showOrderScreen.
 */
const val messageTypeKey = "type"
const val orderIdKey = "orderId"

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NotificationCardView(
    modifier: Modifier = Modifier,
    message: Message = Message.testMessage,
    isChosen: Boolean = false,
    delegate: NotificationListClickDelegate = NotificationListClickDelegate.emptyDelegate,
) {
    ConstraintLayout(modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        val (icon, card) = createRefs()
        // The data value is uppercased before it is compared with the enum names, so "order" maps
        // to ORDER. A missing key or an unmatched value falls back to UNKNOWN.
        val type = NotificationType.values().firstOrNull { it.name == message.data[messageTypeKey]?.uppercase() } ?: NotificationType.UNKNOWN
        // Each branch pairs a badge drawable with a lambda that runs only on tap. ORDER and
        // INVOICE share one badge and do nothing when orderId is absent. Every other type gets the
        // generic icon and a no-op action.
        val (badgeColor, action) = when (type) {
            NotificationType.FILL -> Pair(R.drawable.ic_fill_message_bage) { delegate.showProfileScreen() }
            NotificationType.ORDER -> Pair(R.drawable.ic_order_notification_bage) { message.data[orderIdKey]?.let { delegate.showOrderScreen(it) } }
            NotificationType.INVOICE -> Pair(R.drawable.ic_order_notification_bage) { message.data[orderIdKey]?.let { delegate.showOrderScreen(it) } }
            NotificationType.COUPON -> Pair(R.drawable.ic_coupon_message_bage) { delegate.showCouponScreen() }
            else -> Pair(R.drawable.ic_notification_icon_other) {}
        }

        // Animates between the type badge and the chosen-item image whenever isChosen changes.
        AnimatedContent(
            targetState = isChosen,
            modifier = Modifier
                .size(32.dp)
                .constrainAs(icon) {
                    // Pins the badge to the bottom-start of the row, next to the card's only
                    // square corner.
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                },
            label = ""
        ) { state ->
            Image(
                painter = painterResource(id = if (state) R.drawable.ic_choosed_item else badgeColor),
                contentDescription = ""
            )
        }

        val cardModifier = Modifier.constrainAs(card) {
            start.linkTo(icon.end, 12.dp)
            end.linkTo(parent.end)
            // Stretches the card across the space from 12dp after the badge to the parent's end.
            width = Dimension.fillToConstraints
        }
        val indication = ripple(bounded = true)
        // Remembered so that ripple and press state survive recomposition.
        val interactionSource = remember { MutableInteractionSource() }
        // The clip comes before combinedClickable, so the ripple stays inside the rounded shape.
        NotificationCardContent(modifier = cardModifier
            .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp, bottomEnd = 8.dp))
            .combinedClickable(
                interactionSource = interactionSource,
                indication = indication,
                onLongClick = { delegate.deleteMessage(message) },
                onClick = {
                    if (isChosen || delegate.clickMode == ClickMode.selection) delegate.deleteMessage(message)
                    else {
                        // Reached only outside selection mode for an unchosen card. The message is
                        // marked read before the type's action navigates away. Long press, a tap
                        // on a chosen card, and any tap in selection mode all call deleteMessage
                        // instead.
                        delegate.markMessageRead(message.id)
                        action()
                    }
                }
            ),
            message = message,
            isChosen = isChosen
        )
    }
}

@Composable
fun NotificationCardContent(
    modifier: Modifier,
    message: Message,
    isChosen: Boolean
) {
    // A chosen card gets a solid grey fill and an unchosen one a 1dp grey outline. Both use the
    // same shape as the click clip.
    val border = if (isChosen) Modifier.background(frameGrey, RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp, bottomEnd = 8.dp)) else Modifier.border(
        1.dp,
        frameGrey,
        RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp, bottomEnd = 8.dp)
    )
    // The border is applied before the padding, so the fill or outline surrounds the 16dp inset.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .then(border)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title is capped at two lines and the body below at three, with ellipsis, which keeps
        // card heights bounded.
        Text(
            text = message.title,
            style = MiraiTypography.header5,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = message.body,
            style = MiraiTypography.body1,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            // Static label only; the whole card handles the clicks.
            Text(
                text = stringResource(R.string.notifscntrscr_more_btn),
                color = primaryBlue,
                style = MiraiTypography.button2,
            )
            // Converts createdAt to a Joda DateTime and shifts it to the device's default zone. It
            // shows the time as 24-hour HH:mm, such as 14:05, with no date.
            val time: String = message.createdAt.toDateTime()
                .withZone(DateTimeZone.getDefault())
                .toString("HH:mm")
            Text(
                text = time,
                color = textGrey,
                style = MiraiTypography.body5,
            )
        }
    }
}
