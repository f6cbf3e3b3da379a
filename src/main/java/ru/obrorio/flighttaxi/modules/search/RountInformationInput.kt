/*
 * Draws one search leg's date, time and passenger fields as rounded, tappable boxes.
 * RouteInformationBlock puts three RouteInformationInput cells in a row and fills them from a
 * SearchLeg. All three cells share one onClick, which receives the PointInputType of the tapped
 * cell. Each cell shows its value, or a placeholder when the value is null.
 */
package ru.obrorio.flighttaxi.modules.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.modules.search.models.SearchLeg
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.buttonInactive
import ru.obrorio.flighttaxi.ui.theme.textDim
import ru.obrorio.flighttaxi.ui.theme.textPrimary
import ru.obrorio.flighttaxi.ui.theme.textSecondary

/**
 * The value is shown through toString(), so any type works. When it is null, the string resource
 * from type.placeHolderResId is shown instead.
 */
@Composable
fun RouteInformationInput(
    modifier: Modifier,
    value: Any?,
    type: PointInputType,
    isActive: Boolean = true,
    onClick: (type: PointInputType) -> Unit
) {
    Row(
        modifier = modifier
            .background(
                color = textSecondary,
                shape = RoundedCornerShape(
                    12.dp
                )
            )
            .padding(
                horizontal = 10.dp,
                vertical = 14.dp
            )
            .noRippleClickable {
                // An inactive cell ignores the tap without telling anyone. noRippleClickable means
                // the tap shows no ripple either way.
                if (isActive)
                    onClick(type)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon comes from type.inputIcon and is always tinted textDim. Its content description
        // is null, so accessibility services treat it as decorative.
        Image(
            painter = painterResource(type.inputIcon),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp),
            colorFilter = ColorFilter.tint(textDim)
        )

        Spacer(modifier = Modifier.width(4.dp))

        Text(
            text = value?.toString() ?: stringResource(type.placeHolderResId),
            style = MiraiTypography.button3,
            color = when {
                !isActive -> buttonInactive
                value != null -> textPrimary
                else -> textDim
            }
        )
    }
}

/**
 * Each preview passes a null value, so it shows only the icon and placeholder for its type.
 */
@Preview
@Composable
fun RouteDateInputPreview() {
    RouteInformationInput(
        modifier = Modifier.fillMaxWidth(),
        type = PointInputType.date,
        value = null,
        onClick = {}
    )
}

@Preview
@Composable
fun RouteTimeInputPreview() {
    RouteInformationInput(
        modifier = Modifier.fillMaxWidth(),
        type = PointInputType.time,
        value = null,
        onClick = {}
    )
}

@Preview
@Composable
fun RoutePaxInputPreview() {
    RouteInformationInput(
        modifier = Modifier.fillMaxWidth(),
        type = PointInputType.pax,
        value = null,
        onClick = {}
    )
}

@Composable
fun RouteInformationBlock(
    modifier: Modifier = Modifier,
    value: SearchLeg,
    onClick: (type: PointInputType) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Date and time take equal shares of the width left after the fixed 68dp pax cell and two
        // 8dp gaps. For a 300dp row, 300−68−16=216, so each gets 108dp.
        RouteInformationInput(
            modifier = Modifier.weight(1f),
            type = PointInputType.date,
            value = value.formattedDate,
            onClick = onClick,
        )
        RouteInformationInput(
            modifier = Modifier.weight(1f),
            type = PointInputType.time,
            value = value.formattedTime,
            onClick = onClick,
        )
        // The pax value is passed unformatted. No cell in the block sets isActive, so all three
        // keep the default of true and respond to taps.
        RouteInformationInput(
            modifier = Modifier.width(68.dp),
            type = PointInputType.pax,
            value = value.pax,
            onClick = onClick,
        )
    }
}
