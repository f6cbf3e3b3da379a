/*
 * Draws a rounded card with the departure input over the arrival input, divided by a spaced line.
 * Each input gets its PointInputType and a flag for whether that type is in activeInput. Both
 * inputs report clicks through the same onPointClick, which receives the clicked type. By default
 * both types count as active.
 */
package ru.obrorio.flighttaxi.modules.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.obrorio.flighttaxi.modules.search.PointInputType.from
import ru.obrorio.flighttaxi.modules.search.PointInputType.to
import ru.obrorio.flighttaxi.modules.search.models.SearchLeg
import ru.obrorio.flighttaxi.ui.theme.dividerLight
import ru.obrorio.flighttaxi.ui.theme.textSecondary

@Composable
fun LegPoints(
    modifier: Modifier,
    points: SearchLeg,
    activeInput: List<PointInputType> = listOf(from, to),
    onPointClick: (PointInputType) -> Unit
) {
    Column(
        modifier
            .background(shape = RoundedCornerShape(12.dp), color = textSecondary)
            .padding(14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With activeInput = listOf(to), this departure input gets false while the arrival input
        // below gets true. Both still receive onPointClick.
        RoutePointInput(
            Modifier.fillMaxWidth(), points.departure,
            from, activeInput.contains(from), onPointClick
        )
        // The equal 14dp spacers on either side of the divider match the card's 14dp padding.
        Spacer(Modifier.height(14.dp))
        Divider(Modifier.fillMaxWidth(), color = dividerLight)
        Spacer(Modifier.height(14.dp))
        RoutePointInput(
            Modifier.fillMaxWidth(), points.arrival,
            to, activeInput.contains(to), onPointClick
        )
    }
}
