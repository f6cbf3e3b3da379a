/*
 * Shows a rounded button whose text reports how many passengers have been added to a leg against
 * leg.pax. Its color and clickability both depend on whether the leg's passenger list is empty:
 * with no passengers it turns gray and ignores taps.
 */
package ru.obrorio.flighttaxi.modules.passengers.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.themes.appBlueColor
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.services.network.models.req.ConfirmOrderLeg
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
fun PassengerCountComponent(
    modifier: Modifier,
    leg: ConfirmOrderLeg,
    onClick: () -> Unit
) {
    // Blue with at least one passenger, gray with none.
    val backgroundColor = if (leg.passengers.isNotEmpty()) {
        appBlueColor
    } else {
        Color(0xFFD2D5DB)
    }
    // Formatted with the added count and leg.pax, for example 2 added of 3.
    Text(stringResource(R.string.paxesscr_addedcounter_btn, leg.passengers.size, leg.pax),
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(10.dp))
            .noRippleClickable {
                // Taps do nothing while the list is empty, so the gray state is inert. The padding
                // comes after the background, so it falls inside the colored shape.
                if (leg.passengers.isNotEmpty()) {
                    onClick()
                }
            }
            .padding(horizontal = 12.dp, vertical = 8.dp),
        style = MiraiTypography.button4,
        color = Color.White
    )
}
