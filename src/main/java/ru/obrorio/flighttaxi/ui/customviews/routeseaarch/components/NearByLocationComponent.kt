/*
 * Draws a "nearby" section for a city search: a grey section title, a 16dp gap, then one white,
 * rounded, clickable row. The row shows an icon and two lines of text: the city with its location
 * code, and "Any airport" with the country. Tapping the row passes the same CitySearchLocation to
 * onSelect as a SearchLocation, with no ripple. NearByLocationComponent handles the click, while
 * NearByLocationItem only draws and uses the modifier it is given.
 */
package ru.obrorio.flighttaxi.ui.customviews.routeseaarch.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.CitySearchLocation
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.SearchLocation
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
fun NearByLocationComponent(
    modifier: Modifier,
    location: CitySearchLocation,
    onSelect: (SearchLocation) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.cityairportsrchscr_nearby_sectiontitle),
            style = MiraiTypography.header6,
            color = Color(0xFF999A9F)
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The click is added through the modifier handed to the item, so the whole full-width row
        // is the tap target.
        NearByLocationItem(
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable {
                    onSelect(location)
                },
            location = location
        )
    }
}

@Composable
fun NearByLocationItem(
    modifier: Modifier,
    location: CitySearchLocation
) {
    ConstraintLayout(
        modifier = modifier
            .height(52.dp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(12.dp)
            )
    ) {
        // The two references let the text column be anchored to the icon's end.
        val (icon, text) = createRefs()
        Image(
            modifier = Modifier
                .constrainAs(icon) {
                    // Linking both top and bottom to the parent centres the icon vertically in the
                    // 52dp row, inset 14dp from the start.
                    start.linkTo(parent.start, 14.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
            painter = painterResource(id = R.drawable.ic_near_location_item), contentDescription = ""
        )

        Column(
            modifier = Modifier
                .constrainAs(text) {
                    // This bounds the column between the icon's end plus 8dp and the parent's end
                    // minus 14dp.
                    linkTo(
                        start = icon.end,
                        end = parent.end,
                        startMargin = 8.dp,
                        endMargin = 14.dp
                    )
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // For example, a city named "Kazan" with code "KZN" shows "Kazan, KZN".
            Text(
                text = "${location.city.name}, ${location.locationCode}",
                style = MiraiTypography.button2,
                color = Color.Black
            )
            Spacer(modifier = Modifier.height(2.dp))
            // Only the country name changes in this line.
            Text(
                text = "Any airport, ${location.city.country.name}",
                style = MiraiTypography.accent3,
                color = Color(0xFF999A9F)
            )
        }
    }
}
