/*
 * Renders one order as a tappable white card: a status badge with either a payment countdown or an
 * unpaid-invoice marker, a row with the PNR, the aircraft name and the primary invoice price, then
 * one LegInfo per leg. OrderCard resolves aircraft class and type by id from the shared storages
 * and derives OrderComplexStatus from the order for both the badge and the per-leg transfer flag.
 * OrderTimer keeps its own per-second countdown state and calls back on reaching zero, which the
 * card uses to reload the user order list through UserOrderStorage.
 */
package ru.obrorio.flighttaxi.modules.orders

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.themes.fonts.montserratFamily
import ru.obrorio.flighttaxi.core.extensions.toOrderTimeString
import ru.obrorio.flighttaxi.modules.purchase.composeviews.LegInfo
import ru.obrorio.flighttaxi.services.network.models.res.InvoiceType
import ru.obrorio.flighttaxi.services.network.models.res.OrderInfo
import ru.obrorio.flighttaxi.services.storages.AircraftClassStorage
import ru.obrorio.flighttaxi.services.storages.AircraftTypeStorage
import ru.obrorio.flighttaxi.services.storages.UserOrderStorage
import ru.obrorio.flighttaxi.ui.customviews.order.OrderComplexStatus
import ru.obrorio.flighttaxi.ui.customviews.order.UiOrderStatus
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
fun OrderCard(
    modifier: Modifier = Modifier,
    order: OrderInfo,
    onClick: (OrderInfo) -> Unit,
) {
    // Linear lookup by id in shared storage; yields null when the list has no match, which the
    // aircraft-name fallbacks below absorb.
    val aircraftClass = AircraftClassStorage.aircraftClassList.firstOrNull {
        it.id == order.aircraftClassId
    }

    val aircraftType = AircraftTypeStorage.data.firstOrNull {
        it.id == order.aircraftTypeId
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(12.dp))
            .padding(vertical = 16.dp)
            .clickable(onClick = { onClick(order) }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,

            ) {

            OrderStatus(status = OrderComplexStatus(order))

            // The timer shows only when primaryInvoice is set, but its ttl comes from the Primary
            // entry in invoices; if that entry is missing, ttl becomes 0, the countdown loop never
            // runs and finishCallback fires at once.
            if (order.primaryInvoice != null) {
                val ttl =
                    order.invoices.firstOrNull { invoice ->
                        invoice.type == InvoiceType.Primary
                    }?.ttl
                        ?: 0

                // When the countdown ends the card triggers a reload of the user's order list
                // rather than changing anything locally.
                OrderTimer(
                    ttl = ttl,
                    position = TimerPosition.card,
                    finishCallback = {
                        UserOrderStorage.loadUserOrderList()
                    }
                )
            }else
            if (order.hasUnpaidInvoiceWithoutPrimary.isNotEmpty()) {
                // Reached only when there is no primary invoice, so the timer and the unpaid
                // marker never appear together.
                UnpaidInvoiceMarker()
            }
        }

        Spacer(
            modifier = Modifier
                .height(16.dp)
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = "# ${order.pnr}",
                color = Color(0xFF000000),
                style = MiraiTypography.body2,
            )

            Text(
                text = if (order.emptyLegId != null) {
                    // For empty-leg orders the aircraft on the first leg wins, then storage type,
                    // then storage class, then the literal fallback; first() requires at least one
                    // leg here.
                    order.legs.first().aircraft?.type?.name ?: aircraftType?.name ?: aircraftClass?.name ?: "Unknown class"
                } else {
                    // Regular orders prefer the storage type name over the class name.
                    aircraftType?.name
                        ?: aircraftClass?.name
                        ?: "Unknown class"
                },
                modifier = Modifier.weight(1f),
                color = Color(0xFF999A9F),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MiraiTypography.body2,
            )

            // Uses firstOrNull(): an order with no Primary invoice shows an empty price, as the
            // timer branch above also tolerates a missing one.
            val invoice = order.invoices.firstOrNull { it.type == InvoiceType.Primary }
            // Also empty when the Primary invoice has no priceWithDiscount.
            val price = invoice?.priceWithDiscount?.toCoastStringWithFirstCurrency() ?: ""
            Text(
                text = price,
                color = Color(0xFF999A9F),
                style = MiraiTypography.body2,
            )
        }

        Spacer(
            modifier = Modifier
                .height(16.dp)
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 10.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start,
        ) {

            // Computed once and reused for every leg; both comparisons are strict, so an order
            // exactly at moneyTransfer or completed passes false.
            val status = OrderComplexStatus(order).toUiStatus()
            for (leg in order.legs) {
                LegInfo(
                    modifier = Modifier.fillMaxWidth(),
                    leg = leg,
                    // Only for orders past money transfer and not yet completed
                    statusTransfer = status < UiOrderStatus.completed && status > UiOrderStatus.moneyTransfer
                )
            }
        }
    }
}

/**
 * Coloured pill showing the order's UI status name; defaults to OrderComplexStatus.new when no
 * status is passed.
 */
@Composable
fun OrderStatus(
    modifier: Modifier = Modifier,
    status: OrderComplexStatus = OrderComplexStatus.new,
) {

    Box(
        modifier = modifier
            .background(
                color = when(status.toUiStatus()) {
                    // Cancelled and declined get a red background; every other UI status falls to
                    // the blue default.
                    UiOrderStatus.cancelled,
                    UiOrderStatus.declined -> Color(0xFFEE7069)
                    else -> Color(0xFF6678F7)
                },
                RoundedCornerShape(4.dp)
            )
            .padding(horizontal = 8.dp, vertical = 3.dp),
        contentAlignment = Alignment.Center
    ) {
        // Label comes from the same UI status used for the colour, so text and colour always
        // agree.
        Text(
            text = stringResource(status.toUiStatus().statusNameResId),
            color = Color.White,
            style = MiraiTypography.header7,
        )
    }
}

/**
 * Pale red badge with an invoice icon and label, using the same shape and padding as the card
 * variant of OrderTimer.
 */
@Composable
fun UnpaidInvoiceMarker(
    modifier: Modifier = Modifier,
) {

    Row(
        modifier = modifier
            .background(
                color = Color(0xFFFFE9E8),
                RoundedCornerShape(4.dp)
            )
            .padding(horizontal = 4.dp, vertical = 3.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_invoice),
            contentDescription = ""
        )
        Spacer(
            modifier = Modifier
                .width(4.dp)
        )
        Text(
            text = stringResource(R.string.cmn_invc_txt),
            color = Color(0xFFEE7069),
            fontSize = 11.sp,
            fontWeight = FontWeight.W600,
            fontFamily = montserratFamily,
            lineHeight = 13.41.sp,
        )
    }
}


/**
 * Countdown badge that ticks once per 1000 ms, so ttl is a count of seconds; with ttl 3 it shows
 * 3, 2, 1, 0 over about three seconds and then runs finishCallback inside the effect's coroutine.
 */
@Composable
fun OrderTimer(
    modifier: Modifier = Modifier,
    ttl: Int = 60,
    position: TimerPosition,
    finishCallback: suspend () -> Unit
) {
    val context = LocalContext.current

    // Holds icon, text style and background in that order; only the card position gets the pale
    // red background, any other position gets a transparent icon and background with accent3 text.
    val expl = when (position) {
        TimerPosition.card -> Triple(R.drawable.ic_clock, MiraiTypography.header7, Color(0xFFFFE9E8))
        else -> Triple(R.drawable.ic_clock_transparent, MiraiTypography.accent3, Color.Transparent)
    }

    // remember has no key, so on its own it would keep the first ttl across recompositions; the
    // effect below rewrites it.
    val time = remember { mutableIntStateOf(ttl) }

    // Counts down once per second, then notifies the caller
    LaunchedEffect(ttl) {
        // A new ttl cancels the previous effect and restarts this one, and this reset makes the
        // display start from the new value instead of the old remaining count.
        time.intValue = ttl
        while (time.intValue > 0) {
            delay(1000L)
            time.intValue--
        }
        // Runs only after the loop reaches zero; if ttl changes or the timer leaves composition
        // first, the coroutine is cancelled during delay and the callback is skipped.
        finishCallback.invoke()
    }

    Row(
        modifier = modifier
            .background(
                color = expl.third,
                RoundedCornerShape(4.dp)
            )
            .padding(horizontal = 4.dp, vertical = 3.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(id = expl.first),
            contentDescription = ""
        )
        Spacer(
            modifier = Modifier
                .width(4.dp)
        )

        // Reading intValue here makes the text recompose on each tick; formatting is delegated to
        // toOrderTimeString with the current context.
        Text(
            text = time.intValue.toOrderTimeString(context = context),
            color = Color(0xFFEE7069),
            lineHeight = 13.41.sp,
            style = expl.second,
        )
    }
}
