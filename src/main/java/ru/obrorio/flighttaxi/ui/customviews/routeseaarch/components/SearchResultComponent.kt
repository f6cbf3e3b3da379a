/*
 * Shows location search results under a section title, inside a white card with rounded corners
 * and a divider between neighbouring items. Clicking an item passes that item's location to
 * onSelect. The caller's modifier applies only to the outer column, while the card always fills
 * the full width.
 */
package ru.obrorio.flighttaxi.ui.customviews.routeseaarch.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.LocationSearchListItem
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.SearchLocation
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
fun SearchResultComponent(
    modifier:Modifier,
    result: List<SearchLocation>,
    onSelect: (SearchLocation) -> Unit
) {
    Column(
        modifier = modifier
    ) {
        Text(
            stringResource(R.string.cityairportsrchscr_results_sectiontitle),
            color = Color(0xFF999A9F),
            style = MiraiTypography.header6
        )

        Spacer(Modifier.height(16.dp))

        // Padding comes after the background, so the white reaches the card's edges while the
        // items sit 14dp in from each side.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(horizontal = 14.dp),
        ) {
            // The index only decides where dividers go: with three results, i = 0 and i = 1 get
            // one and i = 2 does not. An empty list shows an empty card.
            result.mapIndexed { i, loc ->
                LocationSearchListItem(
                    location = loc,
                    onClick = { onSelect(it) },
                    modifier = Modifier.fillMaxWidth(),
                )

                // No divider after the last item
                if (i != result.size - 1) {
                    Divider()
                }
            }
        }
    }
}
