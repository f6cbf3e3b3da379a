/*
 * Renders one row of a location search list with Compose, and reports a tap through a single
 * onClick callback that receives the tapped SearchLocation. LocationSearchListItem picks a layout
 * by the location's concrete type: airports go to AirportItem, and cities go to
 * CityWithAirportsItem, which shows the city row with its airports indented beneath it. CityItem
 * and AirportItem build the same 49dp ConstraintLayout: a 24dp icon, a black title, and a grey
 * subtitle 2dp below the title.
 */
package ru.obrorio.flighttaxi.ui.customviews.routeseaarch

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
fun LocationSearchListItem(modifier: Modifier, location: SearchLocation, onClick: (SearchLocation) -> Unit) {
    // Callers may pass only AirportSearchLocation or CitySearchLocation, because every location
    // that is not an airport is cast to CitySearchLocation below.
    return if (location is AirportSearchLocation) {
        AirportItem(modifier.padding(top = 14.dp), location, onClick)
    } else {
        CityWithAirportsItem(modifier.padding(top = 14.dp), location as CitySearchLocation, onClick)
    }
}

@Composable
fun CityWithAirportsItem(modifier: Modifier, location: CitySearchLocation, onClick: (SearchLocation) -> Unit) {
    val airports = location.airports

    // When the city has airports, the caller's modifier, with its 14dp top padding, goes on the
    // Column. When it has none, the city row builds its own full-width modifier with the same 14dp
    // top spacing.
    if (airports.isNotEmpty()) {
        Column(
            modifier = modifier
        ) {
            CityItem(city = location, modifier = Modifier.fillMaxWidth(), onClick = onClick)
            Spacer(modifier = Modifier.height(14.dp))
            // Each airport row is indented 24dp and followed by a 14dp spacer. Two airports give
            // city, 14, airport, 14, airport, 14.
            for (airport in airports) {
                AirportItem(
                    airportLocation = airport, modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp), onClick = onClick
                )
                Spacer(modifier = Modifier.height(14.dp))
            }
        }
    } else {
        CityItem(city = location, modifier = Modifier.fillMaxWidth().padding(top = 14.dp), onClick = onClick)
    }
}

@Composable
fun CityItem(modifier: Modifier, city: CitySearchLocation, onClick: (SearchLocation) -> Unit) {
    return ConstraintLayout(
        modifier = modifier
            .height(49.dp)
            .noRippleClickable {
                // The callback receives the city itself, so callers tell a city tap from an
                // airport tap by checking the argument's type.
                onClick.invoke(city)
            }) {
        val (icon, title, subtitle) = createRefs()
        Image(
            painter = painterResource(id = R.drawable.ic_city_location_item), contentDescription = "",
            modifier = Modifier
                .constrainAs(icon) {
                    start.linkTo(parent.start)
                    // The icon is offset 4dp down from the row top, while the title starts at the
                    // top edge.
                    top.linkTo(parent.top, 4.dp)
                }
                .size(24.dp)
        )
        // The title joins the city name and location code with a comma.
        Text(text = "${city.city.name}, ${city.locationCode}", modifier = Modifier.constrainAs(title) {
            start.linkTo(icon.end, 8.dp)
            top.linkTo(parent.top)
        }, style = MiraiTypography.button2, color = Color.Black)
        // The subtitle appends the country's ISO3 code to a localized string resource.
        Text(
            text = stringResource(id = R.string.homescr_anyairport_input) + ", ${city.city.country.iso3}",
            modifier = Modifier.constrainAs(subtitle) {
                top.linkTo(title.bottom, 2.dp)
                start.linkTo(icon.end, 8.dp)
            }, style = MiraiTypography.accent3, color = Color(0xFF999A9F)
        )
    }
}

@Composable
fun AirportItem(modifier: Modifier, airportLocation: AirportSearchLocation, onClick: (SearchLocation) -> Unit) {
    return ConstraintLayout(
        modifier = modifier
            .height(49.dp)
            .noRippleClickable {
                // Tapping anywhere in the 49dp row reports this airport.
                onClick.invoke(airportLocation)
            }) {
        val (icon, title, subtitle) = createRefs()
        Image(
            painter = painterResource(id = R.drawable.ic_airport_location_item), contentDescription = "",
            modifier = Modifier
                .constrainAs(icon) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top, 4.dp)
                }
                .size(24.dp)
        )
        Text(
            text = "${airportLocation.locationName}, ${airportLocation.locationCode}",
            modifier = Modifier.constrainAs(title) {
                start.linkTo(icon.end, 8.dp)
                top.linkTo(parent.top)
                end.linkTo(parent.end, 8.dp)

                // fillToConstraints stretches the title from the icon's end to 8dp before the
                // parent's end. With maxLines set to 1, a long airport name is cut with an
                // ellipsis rather than running past the row. The city title has no end link and no
                // line limit.
                width = Dimension.fillToConstraints
            },
            style = MiraiTypography.button2,
            color = Color.Black,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Start,
            maxLines = 1
        )
        // The subtitle shows the airport's city and its country's ISO3 code.
        Text(
            text = "${airportLocation.locationCity}, ${airportLocation.locationCountry.iso3}",
            modifier = Modifier.constrainAs(subtitle) {
                top.linkTo(title.bottom, 2.dp)
                start.linkTo(icon.end, 8.dp)
            }, style = MiraiTypography.accent3, color = Color(0xFF999A9F)
        )
    }
}
