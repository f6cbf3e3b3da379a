package ru.obrorio.flighttaxi.modules.purchase.composeviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow

import com.github.torrerix.kodatimes.toDateTime

import ru.obrorio.flighttaxi.services.network.models.req.ConfirmOrderLeg
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

/**
 * One line of an order card: the leg's route and departure date; with statusTransfer the aircraft
 * name, once known, follows.
 */
@Composable
fun LegInfo(
    modifier: Modifier = Modifier,
    leg: ConfirmOrderLeg,
    statusTransfer: Boolean = false,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = leg.legsIata,
            modifier = Modifier.weight(1f),
            color = Color.Black,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MiraiTypography.body2,
        )
        if (statusTransfer && leg.aircraftName != null) {
            Text(
                text = leg.aircraftName ?: "",
                modifier = Modifier.weight(1f),
                color = Color(0xFF999A9F),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MiraiTypography.body2,
            )
        }
        Text(
            text = leg.date?.toDateTime()?.toString("dd MMM, HH:mm") ?: "",
            color = Color(0xFF999A9F),
            style = MiraiTypography.body2,
        )
    }
}
