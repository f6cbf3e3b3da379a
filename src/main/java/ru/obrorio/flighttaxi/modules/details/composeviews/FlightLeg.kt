/*
 * Renders one route leg as a white rounded card. Suggestion legs also get a row of date, time and
 * passenger chips above the card, and tapping the passenger chip hands the leg to onPaxClick. The
 * card itself may show an aircraft and tail number row, then delegates the route points to
 * LegPointInfo and the passenger and luggage figures to PassengersAndLuggage. The order status and
 * the optional empty-leg id decide what the card shows, how passengers are summarised and whether
 * a tap reaches onClick.
 */
package ru.obrorio.flighttaxi.modules.details.composeviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.github.torrerix.kodatimes.toDateTime
import java.util.Locale
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.utils.NoRippleInteractionSource
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.services.network.models.req.ConfirmOrderLeg
import ru.obrorio.flighttaxi.services.network.models.req.RoutePointViewModel
import ru.obrorio.flighttaxi.services.network.models.req.SuggestionLeg
import ru.obrorio.flighttaxi.ui.customviews.order.UiOrderStatus
import ru.obrorio.flighttaxi.ui.customviews.order.UiOrderStatus.*
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.textDim
import ru.obrorio.flighttaxi.ui.theme.textDimLight
import ru.obrorio.flighttaxi.ui.theme.textPrimary

@Composable
fun FlightLeg(
    modifier: Modifier,
    leg: RoutePointViewModel,
    orderStatus: UiOrderStatus,
    showTopBlock: Boolean = true,
    orderEmptyLegId: String? = null,
    onPaxClick: (SuggestionLeg) -> Unit,
    onClick: (ConfirmOrderLeg) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The `is` check limits the chip row to SuggestionLeg and smart-casts leg, which is what
        // lets onPaxClick(leg) compile.
        if (leg is SuggestionLeg) Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The date and time chips use weight(1f) to split the space left after the fixed 76dp
            // passenger chip, minus the 8dp gaps.
            Row(
                Modifier
                    .weight(1f)
                    .background(Color.White, RoundedCornerShape(12.dp))
                    .padding(horizontal = 10.dp, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painterResource(id = R.drawable.ic_suggests_calendar), ""
                )
                Spacer(Modifier.width(8.dp))
                // A null from toDateTime gives an empty label. Uppercasing uses Locale.ROOT, so
                // the case mapping of the "dd MMM" text does not depend on the device locale.
                Text(
                    text = leg.date.toDateTime()?.toString("dd MMM")
                        ?.uppercase(Locale.ROOT) ?: "",
                    color = textDimLight,
                    style = MiraiTypography.button3
                )
            }
            Row(
                Modifier
                    .weight(1f)
                    .background(Color.White, RoundedCornerShape(12.dp))
                    .padding(horizontal = 10.dp, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painterResource(id = R.drawable.ic_suggests_clock), ""
                )
                Spacer(Modifier.width(8.dp))
                // HH is the 24-hour clock, so 2:05 pm shows as "14:05".
                Text(
                    text = leg.date.toDateTime()?.toString("HH:mm") ?: "",
                    color = textDimLight,
                    style = MiraiTypography.button3
                )
            }
            Row(
                Modifier
                    .width(76.dp)
                    .background(Color.White, RoundedCornerShape(12.dp))
                    .padding(horizontal = 10.dp, vertical = 14.dp)
                    .noRippleClickable {
                        onPaxClick(leg)
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painterResource(id = R.drawable.ic_suggest_passenger), "",
                    Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(textDim)
                )
                Spacer(Modifier.width(8.dp))
                // A null passenger count is shown as "0" rather than left blank.
                Text(
                    text = leg.pax?.toString() ?: "0",
                    color = textPrimary,
                    style = MiraiTypography.button3
                )
            }
        }
        // This spacer sits outside the if, so the 12dp gap appears for every leg type, not only
        // suggestions.
        Spacer(Modifier.height(12.dp))
    }
    Column(
        modifier = modifier
            .background(Color.White, RoundedCornerShape(12.dp))
            .padding(16.dp)
            .clickable(
                interactionSource = NoRippleInteractionSource,
                indication = null
            ) {
                // Only ConfirmOrderLeg values reach onClick. The range check follows UiOrderStatus
                // ordering, so any status from confirmation to completed, both ends included,
                // qualifies. If an empty-leg id is present, every status qualifies.
                if (leg is ConfirmOrderLeg &&
                    (orderStatus in confirmation..completed ||
                            orderEmptyLegId != null)
                ) onClick(leg)
            },
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        if (showTopBlock) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // A null tail number is treated as no aircraft assigned yet, so a grey placeholder
                // replaces the aircraft name.
                if (leg.tailNumber == null) Text(
                    text = stringResource(R.string.selecting_best_aircraft),
                    color = Color(0xFF999A9F),
                    style = MiraiTypography.body3
                )
                else {
                    Text(
                        text = leg.aircraftName ?: "",
                        color = Color.Black,
                        style = MiraiTypography.body3
                    )
                    // The tail number needs both a confirmed or completed status and a non-null
                    // empty-leg id. In every other case only the aircraft name is shown, or an
                    // empty string when the name is null.
                    if ((orderStatus == confirmed || orderStatus == completed) &&
                        orderEmptyLegId != null
                    ) Text(
                        text = leg.tailNumber ?: "",
                        color = Color.Black,
                        style = MiraiTypography.accent2
                    )
                }
            }
            // The divider belongs to the top block and disappears with it.
            HorizontalDivider(color = Color(0xFFEEEEF5))
        }
        LegPointInfo(Modifier.fillMaxWidth(), leg = leg)
        HorizontalDivider(color = Color(0xFFEEEEF5))
        // Unknown, cancelled, awaiting-payment and money-transfer statuses show only the booked
        // count. Every other status compares booked with registered passengers, with nulls read as
        // 0. For example, pax 3 with no registered count gives RegisteredPax(3, 0).
        val paxInfo = when (orderStatus) {
            unknown, cancelled, awaitingPayment, moneyTransfer ->
                PaxInfo.Info(leg.pax ?: 0)
            else -> PaxInfo.RegisteredPax(
                leg.pax ?: 0,
                leg.registeredPassengerCount ?: 0
            )
        }
        // Null luggage is passed as 0. The date is parsed here and is null when leg.date is null.
        PassengersAndLuggage(
            Modifier.fillMaxWidth(),
            paxInfo,
            leg.luggage ?: 0,
            orderEmptyLegId,
            orderStatus,
            leg.date?.toDateTime()
        )
    }
}
