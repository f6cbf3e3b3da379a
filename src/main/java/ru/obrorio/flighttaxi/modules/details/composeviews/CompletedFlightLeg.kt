/*
 * Renders one route leg as a white rounded row split into three equal-weight slots: departure
 * code, a grey-tinted arrow and arrival code. The leg is accepted as a general
 * RoutePointViewModel, but the tap callback fires only for ConfirmOrderLeg instances. Both codes
 * fall back from IATA to ICAO.
 */
package ru.obrorio.flighttaxi.modules.details.composeviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.utils.NoRippleInteractionSource
import ru.obrorio.flighttaxi.services.network.models.req.ConfirmOrderLeg
import ru.obrorio.flighttaxi.services.network.models.req.RoutePointViewModel
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

// Draws a completed flight leg: a tappable card with the departure code,
// an arrow, and the arrival code.
@Composable
fun CompletedFlightLeg(modifier: Modifier, leg: RoutePointViewModel, onClick: (ConfirmOrderLeg) -> Unit) {
    // Background comes before padding so the white rounded fill spans the padded area; because
    // clickable follows padding, it covers only the inner content area and not the 16/12 dp
    // margin.
    Row(
        modifier = modifier
            .background(Color.White, shape = RoundedCornerShape(12.dp))
            .padding(
                horizontal = 16.dp,
                vertical = 12.dp
            )
            .clickable(
                interactionSource = NoRippleInteractionSource,
                indication = null
            ) {
                // Smart cast: any other RoutePointViewModel is drawn the same but ignores taps,
                // and the null indication means no ripple either way.
                if (leg is ConfirmOrderLeg) onClick(leg)
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When the IATA code is null, the ICAO code is shown instead.
        Text(
            text = leg.departure.iata ?: leg.departure.icao,
            modifier = Modifier.weight(1f),
            color = Color(0xFFCCCDD9),
            style = MiraiTypography.header1
        )

        // The arrow shares the row width equally with both texts, so it stays centred between them
        // however long the codes are.
        Image(
            painter = painterResource(id = R.drawable.ic_rigth_black_arrow),
            modifier = Modifier
                .size(24.dp)
                .weight(1f),
            colorFilter = ColorFilter.tint(Color(0xFFCCCDD9)),
            contentDescription = ""
        )

        // End alignment pins the arrival code to the right edge, mirroring the start-aligned
        // departure code.
        Text(
            text = leg.arrival.iata ?: leg.arrival.icao,
            modifier = Modifier.weight(1f),
            color = Color(0xFFCCCDD9),
            style = MiraiTypography.header1,
            textAlign = TextAlign.End
        )
    }
}
