/*
 * Draws the order progress UI and picks its texts. OrderStageNumber lays out numbered step badges
 * joined by short divider bars, and OrderStep colors each badge by its OrderStepType.
 * toStatusPrompt maps an order's confirmation and payment status pair to a status string, three
 * prompt strings and a step list of the kind OrderStageNumber takes. LocalHorizontalPagerIndicator
 * draws three fixed dots and an active dot that slides across them as the pager scrolls.
 */
package ru.obrorio.flighttaxi.modules.orders

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.themes.fonts.montserratFamily
import ru.obrorio.flighttaxi.services.network.models.res.ConfirmationStatus
import ru.obrorio.flighttaxi.services.network.models.res.PaymentStatus
import ru.obrorio.flighttaxi.ui.customviews.order.OrderComplexStatus

/**
 * Lays the steps out in one row, in list order, each step numbered from one.
 */
@Composable
fun OrderStageNumber(
    modifier: Modifier = Modifier,
    steps: List<OrderStepType>,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only index 0 gets isFirst, so every later badge is preceded by a divider; three steps
        // give badges 1, 2 and 3 with two dividers between them.
        steps.forEachIndexed { index, orderStepType ->
            OrderStep(number = index + 1, type = orderStepType, isFirst = index == 0)
        }
    }
}

/**
 * Emits the divider and the badge as two siblings into whatever layout calls it, so they only sit
 * side by side when it is called inside a Row such as OrderStageNumber's.
 */
@Composable
fun OrderStep(
    modifier: Modifier = Modifier,
    number: Int = 1,
    type: OrderStepType = OrderStepType.active,
    isFirst: Boolean = true,
) {
    // Destructures OrderStepColors positionally as text, stroke, divider and fill colors. Only the
    // completed type fills the badge, white with accent-colored text; the other two types keep it
    // transparent.
    val (textColor, stcColor, divColor, bparColor) = when (type) {
        OrderStepType.notActive -> OrderStepColors(
            Color(0x66FFFFFF),
            Color(0x66FFFFFF),
            Color(0x66FFFFFF),
            Color.Transparent,
        )

        OrderStepType.active -> OrderStepColors(
            Color.White,
            Color.White,
            Color(0x66FFFFFF),
            Color.Transparent,
        )

        OrderStepType.completed -> OrderStepColors(
            Color(0xFF6678F7),
            Color.White,
            Color.White,
            Color.White,
        )
    }

    // The divider takes this step's divider color and sits before its badge, so the bar leading
    // into a completed step is white.
    if (!isFirst) {
        Box(
            modifier = modifier
                .size(9.dp, 2.dp)
                .background(divColor),
        )
    }

    // On a 16dp box an 8dp corner radius is already fully round, so both the border and the
    // 12dp-cornered background draw as circles.
    Box(
        modifier = Modifier
            .border(1.dp, stcColor, shape = RoundedCornerShape(8.dp))
            .size(16.dp)
            .background(bparColor, RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = "$number",
            modifier = modifier,
            color = textColor,
            fontSize = 10.sp,
            fontWeight = FontWeight.W700,
            fontFamily = montserratFamily,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Returns null for any status pair not listed below, for example a submitted or confirmed order
 * whose payment is still New. The three steps move from active, to completed, to all completed as
 * the order advances.
 */
fun OrderComplexStatus.toStatusPrompt(): StatusPromptDataHolder? {
    return when {
        // Nothing is paid yet, so the first step is active and the rest are not.
        confirmationStatus == ConfirmationStatus.New && paymentStatus == PaymentStatus.New -> {
            StatusPromptDataHolder(
                status = R.string.cmn_awaitingpmnt_txt,
                prompts = listOf(
                    R.string.ordrscr_infoblock_awaitingpmnt_descr,
                    R.string.ordrscr_infoblock_allinfowillbe_descr,
                    R.string.ordrscr_infoblock_prsnmgr_descr,
                ),
                steps = listOf(
                    OrderStepType.active,
                    OrderStepType.notActive,
                    OrderStepType.notActive,
                ),
            )
        }

        // Payment is in, so the first step is completed while confirmation is still pending.
        confirmationStatus == ConfirmationStatus.New && paymentStatus == PaymentStatus.Paid -> {
            StatusPromptDataHolder(
                status = R.string.cmn_moneytrnfr_txt,
                prompts = listOf(
                    R.string.ordrscr_infoblock_moneytrnfr_descr,
                    R.string.ordrscr_infoblock_allinfowillbe_descr,
                    R.string.ordrscr_infoblock_prsnmgr_descr,
                ),
                steps = listOf(
                    OrderStepType.completed,
                    OrderStepType.notActive,
                    OrderStepType.notActive,
                ),
            )
        }

        // Confirmation has been submitted, so the first two steps are completed.
        confirmationStatus == ConfirmationStatus.Submitted && paymentStatus == PaymentStatus.Paid -> {
            StatusPromptDataHolder(
                status = R.string.cmn_confn_txt,
                prompts = listOf(
                    R.string.ordrscr_infoblock_confn_descr,
                    R.string.ordrscr_infoblock_allinfowillbe_descr,
                    R.string.ordrscr_infoblock_prsnmgr_descr,
                ),
                steps = listOf(
                    OrderStepType.completed,
                    OrderStepType.completed,
                    OrderStepType.notActive,
                ),
            )
        }

        // Fully confirmed and paid, so all three steps are completed; this prompt list differs
        // from the other three in its last two entries.
        confirmationStatus == ConfirmationStatus.Confirmed && paymentStatus == PaymentStatus.Paid -> {
            StatusPromptDataHolder(
                status = R.string.cmn_confd_txt,
                prompts = listOf(
                    R.string.ordrscr_infoblock_confn_descr,
                    R.string.ordrscr_infoblock_useprsnmgr_descr,
                    R.string.ordrscr_infoblock_bonvoyage_descr,
                ),
                steps = listOf(
                    OrderStepType.completed,
                    OrderStepType.completed,
                    OrderStepType.completed,
                ),
            )
        }

        else -> null
    }
}

/**
 * Always draws three dots, whatever the page count, and maps each page onto them modulo three.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun LocalHorizontalPagerIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    activeColor: Color,
    inactiveColor: Color,
    indicatorWidth: Dp = 6.dp,
    indicatorHeight: Dp = indicatorWidth,
    spacing: Dp = indicatorWidth,
    indicatorShape: Shape = CircleShape,
) {
    // Pixel sizes are needed because the offset lambda below builds an integer IntOffset.
    val indicatorWidthPx = LocalDensity.current.run { indicatorWidth.roundToPx() }
    val spacingPx = LocalDensity.current.run { spacing.roundToPx() }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterStart,
    ) {
        // Using spacedBy(spacing) makes the dots one width plus one spacing apart, which is the
        // same stride the active dot moves by.
        Row(horizontalArrangement = Arrangement.spacedBy(spacing), verticalAlignment = Alignment.CenterVertically) {
            repeat(3) {
                Box(
                    modifier = Modifier
                        .size(
                            width = indicatorWidth,
                            height = indicatorHeight,
                        )
                        .background(color = inactiveColor, shape = indicatorShape),
                )
            }
        }

        // Active dot slides over the three inactive ones, cycling every three pages
        Box(
            modifier = Modifier
                .offset {
                    // Read inside the offset lambda, so scrolling moves the dot during placement.
                    // Page 4 at offset 0.5 gives 4 % 3 + 0.5 = 1.5, and with the default 6dp width
                    // and spacing that is 1.5 × 12dp = 18dp. The position is clamped to 0..2, so
                    // swiping from page 2 toward page 3 holds the dot at the last slot until the
                    // page changes, when it jumps back to the first.
                    val position = (pagerState.currentPage % 3) + pagerState.currentPageOffset
                    IntOffset(
                        x = ((spacingPx + indicatorWidthPx) * position.coerceIn(0f, maxOf(3 - 1, 0).toFloat())).toInt(),
                        y = 0,
                    )
                }
                .then(
                    Modifier.size(
                        width = indicatorWidth,
                        height = indicatorHeight,
                    ),
                )
                .background(color = activeColor, shape = indicatorShape),
        )
    }
}
