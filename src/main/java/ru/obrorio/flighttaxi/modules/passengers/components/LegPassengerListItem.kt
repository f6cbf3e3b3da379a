/*
 * Draws one row of a leg's passenger list as a fixed-height box. When the passenger's full name is
 * known, the row shows that name followed by an icon; otherwise it shows a gray numbered
 * placeholder. A divider is pinned to the box's bottom edge, and the caller supplies the modifier
 * and the list index used for the placeholder.
 */
package ru.obrorio.flighttaxi.modules.passengers.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.services.network.models.res.Passenger
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
fun LegPassengerListItem(
    modifier: Modifier,
    index: Int,
    passenger: Passenger?
) {
    // The 39 dp height includes the 4 dp top padding, so the row and the divider share the
    // remaining 35 dp.
    Box(
        modifier = modifier
            .height(39.dp)
            .padding(top = 4.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This branch runs only when passenger, person and fullName are all non-null, and the
            // !! reads below depend on that check.
            if (passenger?.person?.fullName != null) {
                Text(
                    text = passenger.person!!.fullName!!,
                    modifier = Modifier.weight(1f),
                    color = Color.Black,
                    style = MiraiTypography.header6,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // The icon appears only for a named passenger, and its content description is
                // empty.
                Image(
                    painterResource(R.drawable.ic_right_corner_16),
                    ""
                )
            } else {
                // The index is zero-based, so index 0 shows "Passenger 1". The weight lets the
                // text take the width left over.
                Text(
                    text = "Passenger ${index + 1}",
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF999A9F),
                    style = MiraiTypography.button3,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
        // Aligned to the bottom of the Box, the divider overlays the bottom of the content area
        // instead of stacking under the row.
        Divider(modifier = Modifier
            .fillMaxWidth()
            .align(
                Alignment.BottomStart
            )
        )
    }
}
