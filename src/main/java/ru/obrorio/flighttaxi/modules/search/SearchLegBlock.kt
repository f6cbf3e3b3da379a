/*
 * Renders one leg of a flight search as a vertical stack: a dimmed uppercase header, the leg's
 * points, a 12 dp gap, then a route information block built from the same SearchLeg.
 * SearchLegBlock shows the header only when a title is given. MultiLegSearchBlock always shows it
 * and can add a delete icon. Both hand the single onClick callback to the points and the route
 * block, so every tap reaches the caller tagged with a PointInputType.
 */
package ru.obrorio.flighttaxi.modules.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.modules.search.models.SearchLeg
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.textDim

@Composable
fun SearchLegBlock(
    modifier: Modifier,
    leg: SearchLeg,
    title: String? = null,
    onClick: (PointInputType) -> Unit,
) {
    Column(modifier) {
        // With a null title, both the 39 dp header row and its 4 dp spacer are skipped, so the
        // points start at the top of the column.
        if (title != null) {
            Box(
                modifier = Modifier.fillMaxWidth().height(39.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                Text(
                    text = title.uppercase(),
                    style = MiraiTypography.header6,
                    color = textDim,
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
        }
        LegPoints(
            modifier = Modifier.fillMaxWidth(),
            points = leg,
            onPointClick = onClick,
        )
        Spacer(modifier = Modifier.height(12.dp))
        RouteInformationBlock(
            modifier = Modifier.fillMaxWidth(),
            value = leg,
            onClick = onClick,
        )
    }
}

@Composable
fun MultiLegSearchBlock(
    modifier: Modifier,
    leg: SearchLeg,
    title: String,
    canDelete: Boolean,
    onDelete: () -> Unit,
    onClick: (PointInputType) -> Unit,
) {
    Column(modifier = modifier) {
        Box(
            modifier = Modifier.fillMaxWidth().height(39.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            Text(
                text = title.uppercase(),
                style = MiraiTypography.header6,
                color = textDim,
            )

            // The trash icon shares the 39 dp row with the title, is aligned to its end and calls
            // onDelete when tapped. When canDelete is false, nothing is drawn there.
            if (canDelete) {
                Image(
                    painter = painterResource(R.drawable.ic_trash_2),
                    contentDescription = null,
                    modifier = Modifier.clickable { onDelete() }.align(Alignment.CenterEnd),
                    colorFilter = ColorFilter.tint(textDim)
                )
            }
        }
        Spacer(modifier = Modifier.height(4.dp))
        // Unlike SearchLegBlock, which leaves activeInput at the LegPoints default, this passes
        // only PointInputType.to as the active input.
        LegPoints(
            modifier = Modifier.fillMaxWidth(),
            points = leg,
            activeInput = listOf(PointInputType.to),
            onPointClick = onClick
        )
        Spacer(modifier = Modifier.height(12.dp))
        RouteInformationBlock(
            modifier = Modifier.fillMaxWidth(),
            value = leg,
            onClick = onClick,
        )
    }
}
