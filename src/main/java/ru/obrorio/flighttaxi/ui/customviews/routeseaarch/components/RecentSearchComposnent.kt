/*
 * Renders a titled "recent searches" section: a grey header, a fixed gap, then one white rounded
 * card listing the given locations in order. Each location is drawn as an airport row or a city
 * row depending on its runtime type, with dividers between rows. Taps are reported to the caller
 * through onSelect.
 */
package ru.obrorio.flighttaxi.ui.customviews.routeseaarch.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.AirportSearchLocation
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.CitySearchLocation
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.SearchLocation
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
fun RecentSearchComponent(
    modifier: Modifier,
    locations: List<SearchLocation>,
    onSelect: (SearchLocation) -> Unit
) {
    Column(modifier = modifier) {
        Text(
            text = stringResource(id = R.string.cityairportsrchscr_recent_sectiontitle),
            color = Color(0xff999a9f),
            style = MiraiTypography.header6
        )

        Spacer(modifier = Modifier.height(16.dp))

        // All rows share this single white card with 12.dp rounded corners; with an empty list the
        // header and an empty card still appear.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(12.dp))

        ) {
            locations.forEachIndexed { index, airport ->

                if (airport is AirportSearchLocation) {
                    ru.obrorio.flighttaxi.ui.customviews.routeseaarch.AirportItem(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 14.dp)
                            .padding(horizontal = 14.dp),
                        airportLocation = airport
                    ) {
                        onSelect(airport)
                    }
                } else {
                    // Any SearchLocation that is not an airport is assumed to be a city; another
                    // subtype would throw ClassCastException here.
                    val city = airport as CitySearchLocation

                    ru.obrorio.flighttaxi.ui.customviews.routeseaarch.CityItem(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 14.dp)
                            .padding(horizontal = 14.dp),
                        city = city
                    ) {
                        // Forwards the value CityItem hands back, whereas the airport branch
                        // forwards the list element itself.
                        onSelect(it)
                    }
                }

                // Draws dividers only between rows: for three locations, after indices 0 and 1 but
                // not after index 2.
                if (index != locations.size - 1)
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 14.dp)
                    )

            }
        }
    }
}
