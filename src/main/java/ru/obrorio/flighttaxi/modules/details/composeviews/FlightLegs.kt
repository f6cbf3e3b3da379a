package ru.obrorio.flighttaxi.modules.details.composeviews

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.services.network.models.req.ConfirmOrderLeg
import ru.obrorio.flighttaxi.services.network.models.req.LegStatus
import ru.obrorio.flighttaxi.services.network.models.req.RoutePointViewModel
import ru.obrorio.flighttaxi.services.network.models.req.SuggestionLeg
import ru.obrorio.flighttaxi.ui.customviews.order.UiOrderStatus
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.textActive

/**
 * Renders the flight section header and one card per leg, in list order.
 */
@Composable
fun FlightLegs(
    modifier: Modifier,
    legs: List<RoutePointViewModel>,
    showTopBlock: Boolean = true,
    orderStatus: UiOrderStatus = UiOrderStatus.unknown,
    withDownloadRoute: Boolean = false,
    orderEmptyLegId: String? = null,
    downloadRouteClick: () -> Unit = {},
    onPaxClick: (onRouteEditCallback: SuggestionLeg) -> Unit = {},
    onLegClick: (model: ConfirmOrderLeg) -> Unit = {}
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(id = if (legs.size > 1) R.string.ordrscr_flight_sectiontitle else R.string.cmn_flight_txt).uppercase(),
                style = MiraiTypography.header6,
                color = Color(0xFF999A9F),
                textAlign = TextAlign.Start
            )
            // Both texts take weight 1f, so with the download button the row splits evenly.
            // Without it, the title takes the full width.
            if (withDownloadRoute) {
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .clickable { downloadRouteClick.invoke() },
                    text = stringResource(id = R.string.cmn_dwnld_btn),
                    style = MiraiTypography.button2,
                    color = textActive,
                    textAlign = TextAlign.End
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))
        legs.forEach {
            // Only legs with Active status get the full interactive card with order status, top
            // block, empty-leg id and passenger click. Every other status falls to
            // CompletedFlightLeg, which receives only onLegClick.
            if (it.status == LegStatus.Active) {
                FlightLeg(
                    Modifier.fillMaxWidth(),
                    it,
                    orderStatus = orderStatus,
                    showTopBlock = showTopBlock,
                    orderEmptyLegId = orderEmptyLegId,
                    onPaxClick = onPaxClick,
                    onClick = onLegClick,
                )
            } else {
                CompletedFlightLeg(
                    modifier = Modifier.fillMaxWidth(),
                    leg = it,
                    onClick = onLegClick,
                )
            }

            // The spacer follows every leg, including the last, so the list always ends with an
            // 8dp gap.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
