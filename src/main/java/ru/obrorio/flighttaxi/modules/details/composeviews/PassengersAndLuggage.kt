/*
 * Renders one row of an order's details: a passenger badge and luggage weight on the left, and a
 * departure label with an arrow on the right. The badge text and background come from the PaxInfo
 * variant. The departure label's color and the arrow depend on one shared condition over order
 * status and the empty-leg id. The departure side appears only while the period from now to
 * departureDate has positive minutes and the status orders before completed.
 */
package ru.obrorio.flighttaxi.modules.details.composeviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.joda.time.DateTime
import org.joda.time.Period
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.ui.customviews.order.UiOrderStatus
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.textActive

@Composable
fun PassengersAndLuggage(
    modifier: Modifier,
    paxInfo: PaxInfo,
    luggage: Int,
    orderEmptyLegId: String? = null,
    orderStatus: UiOrderStatus,
    departureDate: DateTime?
) {
    val kgTxt = stringResource(id = R.string.cmn_kg_txt)
    // period.minutes reads only the minutes field of this split period, not its total length. It
    // decides below whether the departure label is drawn.
    val period = Period(DateTime.now(), departureDate)

    val paxTxt: String
    // Both branches assign paxTxt as well as returning a color, so the val is always set. Info
    // shows only the bought count. Any other variant shows registered/bought: for example, 2
    // registered of 3 bought gives "2/3" with the mismatch color, and 3 of 3 gives the match
    // color.
    val paxColor = when (paxInfo) {
        is PaxInfo.Info -> {
            paxTxt = "${paxInfo.boughtPaxCount}"
            Color(0xFFB8B9BF)
        }

        else -> {
            paxTxt = "${paxInfo.registeredPaxCount}/${paxInfo.boughtPaxCount}"

            if (paxInfo.boughtPaxCount == paxInfo.registeredPaxCount) {
                Color(0xFF6678F7)
            } else {
                Color(0xFFEE7069)
            }
        }
    }

    // && binds tighter than ||, so this reads as (status ordered after moneyTransfer and not
    // cancelled) or the order has an empty-leg id. Otherwise the label takes the same muted color
    // as the luggage text.
    val textColor = if (orderStatus > UiOrderStatus.moneyTransfer &&
        orderStatus != UiOrderStatus.cancelled ||
        orderEmptyLegId != null
    ) {
        textActive
    } else { Color(0xFF999A9F) }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier
                    .background(color = paxColor, shape = RoundedCornerShape(4.dp))
                    .padding(start = 4.dp, top = 1.dp, end = 6.dp, bottom = 1.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_suggest_passenger),
                    contentDescription = ""
                )
                Spacer(modifier = Modifier.width(2.dp))
                Text(
                    text = paxTxt,
                    color = Color.White,
                    style = MiraiTypography.accent3
                )
            }

            Spacer(modifier = Modifier.width(6.dp))

            Image(
                painter = painterResource(id = R.drawable.ic_luggage),
                contentDescription = ""
            )
            Spacer(modifier = Modifier.width(4.dp))
            // Prints the raw luggage number followed by the localized unit string, for example 20
            // then a space then kgTxt.
            Text(
                text = "$luggage $kgTxt",
                color = Color(0xFF999A9F),
                style = MiraiTypography.accent3
            )
        }
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            if (period.minutes > 0 && orderStatus < UiOrderStatus.completed) {
                Text(
                    modifier = Modifier,
                    text = departureDate?.toDepartureInString() ?: "",
                    color = textColor,
                    style = MiraiTypography.button4
                )
                // Repeats the textColor condition, so the arrow appears exactly when the label
                // uses textActive.
                if (orderStatus > UiOrderStatus.moneyTransfer &&
                    orderStatus != UiOrderStatus.cancelled ||
                    orderEmptyLegId != null
                ) {
                    // The back icon is turned 180 degrees so it points forward.
                    Image(
                        painter = painterResource(id = R.drawable.ic_toolbar_back),
                        contentDescription = "",
                        modifier = Modifier.rotate(180f)
                    )
                }
            }
        }
    }
}
