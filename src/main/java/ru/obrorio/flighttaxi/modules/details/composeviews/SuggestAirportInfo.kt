/*
 * Renders one airport's trip details as a single stacked column for a details screen. The caller's
 * horizontal alignment sets both the column's placement and the text alignment of the date and
 * airport-name lines.
 */
package ru.obrorio.flighttaxi.modules.details.composeviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import java.util.Locale
import org.joda.time.DateTime
import ru.obrorio.flighttaxi.services.network.models.res.Airport
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

// Lays out an airport's date, code, city and name in a column.
@Composable
fun SuggestAirportInfo(
    modifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    airport: Airport,
    date: DateTime
) {
    // Only Alignment.Start gives start-aligned text; any other alignment, such as
    // CenterHorizontally, gives TextAlign.End.
    val alignment = if (horizontalAlignment == Alignment.Start) TextAlign.Start else TextAlign.End
    Column(modifier, verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = horizontalAlignment) {
        // The Joda pattern uses the default locale, giving text like "Mon, 05 Feb, 14:30"; a
        // single ellipsized line keeps long weekday or month names from wrapping.
        Text(
            date.toString("E, dd MMM, HH:mm"),
            color = Color.Black,
            textAlign = alignment,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MiraiTypography.body5
        )
        // The IATA code is preferred and ICAO is the fallback; Locale.ROOT keeps uppercasing the
        // same under locales such as Turkish.
        Text(
            (airport.iata ?: airport.icao).uppercase(Locale.ROOT),
            style = MiraiTypography.header1
        )
        Text(
            "${airport.city.name}, ${airport.city.country.name}",
            color = Color.Black,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MiraiTypography.body5
        )
        // The full airport name is shown in grey and clipped to one line.
        Text(
            airport.name,
            color = Color(0xFF999A9F),
            textAlign = alignment,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MiraiTypography.body5
        )
    }
}
