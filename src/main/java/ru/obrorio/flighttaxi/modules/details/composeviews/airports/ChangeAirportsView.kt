/*
 * Draws one rounded, padded row that compares a replaced airport with its replacement. The old
 * code and location appear in dim text on the left, a chevron sits in the middle, and the new code
 * and location appear in primary text on the right. The two sides mirror each other and differ
 * only in colour.
 */
package ru.obrorio.flighttaxi.modules.details.composeviews.airports

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.services.network.models.res.Airport
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.backgroundSecondary
import ru.obrorio.flighttaxi.ui.theme.textDim
import ru.obrorio.flighttaxi.ui.theme.textPrimary

@Composable
fun ChangeAirportsView(
    modifier: Modifier,
    old: Airport,
    new: Airport
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .background(backgroundSecondary, RoundedCornerShape(8.dp))
            .padding(8.dp)
    ) {
        // Both columns take weight 1f, so they split equally the width left after the chevron and
        // the two 8dp spacers. This keeps the old and new sides the same width whatever the length
        // of their text.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Shows the IATA code when it is present and falls back to the ICAO code when iata is
            // null.
            Text(
                text = old.iata ?: old.icao,
                color = textDim,
                style = MiraiTypography.header4
            )

            Spacer(modifier = Modifier.height(2.dp))

            Text(
                text = old.locationText,
                color = textDim,
                style = MiraiTypography.small
            )
        }

        Spacer(modifier = Modifier.width(8.dp))

        // A null content description marks the chevron as decorative, so accessibility services
        // skip it and read only the two airports.
        Image(
            painter = painterResource(id = R.drawable.ic_chevrons_right),
            contentDescription = null,
        )

        Spacer(modifier = Modifier.width(8.dp))

        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Using textPrimary instead of textDim is what sets this side apart as the new
            // airport.
            Text(
                text = new.iata ?: new.icao,
                color = textPrimary,
                style = MiraiTypography.header4
            )

            Spacer(modifier = Modifier.height(2.dp))

            Text(
                text = new.locationText,
                color = textPrimary,
                style = MiraiTypography.small
            )
        }
    }
}
