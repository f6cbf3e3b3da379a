/*
 * Renders an empty-leg offer as an optional row of date, time and passenger inputs above a card of
 * departure and arrival airports, times and flight duration. EmptyLegFlights builds an
 * EmptyLegFlightVM from the HotOffer and the optional EmptyLegFlightsState and passes it to
 * EmptyLegFlightCard, which computes arrival time from it. Taps on the inputs only report a
 * PointInputType through fieldClick; the caller must update the state and recompose for new values
 * to show. When the state or its departure time is null, the inputs, times and footer are hidden
 * and only the route appears.
 */
package ru.obrorio.flighttaxi.modules.purchase.emptyleg

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import org.joda.time.LocalTime
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.modules.details.composeviews.toDepartureInString
import ru.obrorio.flighttaxi.modules.search.PointInputType
import ru.obrorio.flighttaxi.modules.search.RouteInformationInput
import ru.obrorio.flighttaxi.services.LocaleManager
import ru.obrorio.flighttaxi.services.network.models.res.HotOffer
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.dividerLight
import ru.obrorio.flighttaxi.ui.theme.textDim
import ru.obrorio.flighttaxi.ui.theme.textPrimary

/**
 * Passing a null state hides the input row but still shows the card with the airports and
 * duration.
 */
@Composable
fun EmptyLegFlights(
    modifier: Modifier,
    emptyLeg: HotOffer,
    state: EmptyLegFlightsState?,
    fieldClick: (PointInputType) -> Unit
) {
    // Rebuilt on every recomposition from the current arguments, so it holds no state between
    // frames. LocalTime.parse throws IllegalArgumentException if airwayTime is not a parsable
    // time, and because it is a time of day the duration can never reach 24 hours.
    val viewModel = EmptyLegFlightVM(
        departureAirport = emptyLeg.departure,
        arrivalAirport = emptyLeg.arrival,
        departureDateTime = state?.departureDateTime,
        airwayTime = LocalTime.parse(emptyLeg.airwayTime)
    )
    Column(modifier = modifier) {
        Text(
            text = stringResource(id = R.string.cmn_flight_txt),
            style = MiraiTypography.header6,
            color = Color(0xFF999A9F)
        )
        // Each departure field is a Pair: first is the optional value, shown formatted or passed
        // as null when unset, and second is the isActive flag.
        state?.let { state ->
            Spacer(modifier = Modifier.height(14.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                RouteInformationInput(
                    modifier = Modifier.weight(1f),
                    value = state.departureDate.first?.toString("dd MMM"),
                    type = PointInputType.date,
                    isActive = state.departureDate.second,
                    onClick = fieldClick
                )
                RouteInformationInput(
                    modifier = Modifier.weight(1f),
                    value = state.departureTime.first?.toString("HH:mm"),
                    type = PointInputType.time,
                    isActive = state.departureTime.second,
                    onClick = fieldClick
                )
                // The passenger field has a fixed width of 68 dp, while the date and time fields
                // split the remaining width evenly through weight(1f).
                RouteInformationInput(
                    modifier = Modifier.width(68.dp),
                    value = state.pax,
                    type = PointInputType.pax,
                    onClick = fieldClick
                )
            }
        }
        // This gap is always added, so the card keeps its 14 dp offset from the header whether or
        // not the input row is shown.
        Spacer(modifier = Modifier.height(14.dp))
        EmptyLegFlightCard(
            modifier = Modifier.fillMaxWidth(),
            viewModel = viewModel
        )
    }
}

/**
 * Works only from the view model, so any flight with two airports, a duration and an optional
 * departure time can be shown.
 */
@Composable
fun EmptyLegFlightCard(modifier: Modifier, viewModel: EmptyLegFlightVM) {
    // The unit labels from resources are wrapped in single quotes so Joda treats them as literal
    // text between the HH and mm fields.
    val arrivalTimeString = viewModel.airwayTime.toString(
        "HH'${stringResource(id = R.string.on_way_hours)}' mm'${stringResource(id = R.string.on_way_minutes)}'"
    )
    // The difference of the two cities' GMT offsets shifts arrival from departure local time to
    // arrival local time.
    val timeZonesOffset = (viewModel.arrivalAirport.city.timezone.gmtOffset - viewModel.departureAirport.city.timezone.gmtOffset) //in seconds
    // Arrival = departure + duration + zone difference. For example, departure 10:00, duration
    // 02:30, arrival offset 10800 s and departure offset 3600 s give 7200 s, so 10:00 + 2:30 +
    // 2:00 = 14:30 arrival local time. It is null only when departureDateTime is null.
    val arrivalDateTime =
        viewModel.departureDateTime?.plusMillis(viewModel.airwayTime.millisOfDay)?.plusSeconds(timeZonesOffset)
    val context = LocalContext.current
    Column(
        modifier = modifier
            .background(Color.White, RoundedCornerShape(12.dp))
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        // The time row is drawn only when a departure time is known, which is also the only case
        // in which arrivalDateTime is non-null.
        viewModel.departureDateTime?.let { departureDateTime ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The departure side puts the bold-colored time first and the dimmed weekday and
                // date after it, while the arrival side reverses the order so times sit at the
                // outer edges.
                Text(
                    buildAnnotatedString {
                        withStyle(style = SpanStyle(color = textPrimary)) {
                            append(departureDateTime.toString("HH:mm"))
                        }
                        append(" ")
                        withStyle(style = SpanStyle(color = textDim)) {
                            // The weekday and month names use the app locale from LocaleManager
                            // instead of the device default, so they follow the language chosen in
                            // the app.
                            append(departureDateTime.toString("EEE, dd MMM", LocaleManager.getAppLocale(context)))
                        }
                    },
                    modifier = Modifier
                        .weight(1f),
                    textAlign = TextAlign.Start,
                    style = MiraiTypography.body3,
                )
                Text(
                    buildAnnotatedString {
                        withStyle(style = SpanStyle(color = textDim)) {
                            // The non-null assertion holds because this code runs only inside the
                            // departureDateTime let block.
                            append(arrivalDateTime!!.toString("EEE, dd MMM", LocaleManager.getAppLocale(context)))
                        }
                        append(" ")
                        withStyle(style = SpanStyle(color = textPrimary)) {
                            append(arrivalDateTime!!.toString("HH:mm"))
                        }
                    },
                    modifier = Modifier
                        .weight(1f),
                    textAlign = TextAlign.End,
                    style = MiraiTypography.body3
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
        // The left and right columns share the width through weight(1f), and the middle arrow
        // column takes only the space it needs.
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Column(modifier = Modifier.weight(1f)) {
                // The IATA code is shown when present, otherwise the ICAO code, in upper case
                // either way.
                Text(
                    text = (viewModel.departureAirport.iata
                        ?: viewModel.departureAirport.icao).uppercase(),
                    style = MiraiTypography.header1
                )
                Spacer(modifier = Modifier.height(8.dp))
                // City and country are limited to one line and end with an ellipsis so a long name
                // cannot push the card taller.
                Text(
                    text = "${viewModel.departureAirport.city.name}, ${viewModel.departureAirport.city.country.name}",
                    color = Color.Black,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MiraiTypography.body5
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = viewModel.departureAirport.name,
                    color = Color(0xFF999A9F),
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MiraiTypography.body5
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            // The arrow column is pinned to the top with a 6 dp offset so it lines up with the
            // airport codes and not with the whole column.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .align(alignment = Alignment.Top)
                    .padding(top = 6.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_rigth_black_arrow),
                    contentDescription = "", modifier = Modifier.size(26.dp, 18.dp)
                )
                Spacer(modifier = Modifier.height(2.dp))
                Text(text = arrivalTimeString, style = MiraiTypography.small)
            }
            Spacer(modifier = Modifier.width(8.dp))
            // Alignment.End here together with TextAlign.End right-aligns the arrival texts,
            // mirroring the departure column.
            Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.End) {
                Text(
                    text = (viewModel.arrivalAirport.iata
                        ?: viewModel.arrivalAirport.icao).uppercase(),
                    textAlign = TextAlign.End,
                    style = MiraiTypography.header1
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = "${viewModel.arrivalAirport.city.name}, ${viewModel.arrivalAirport.city.country.name}",
                    color = Color.Black,
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MiraiTypography.body3
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = viewModel.arrivalAirport.name,
                    color = Color(0xFF999A9F),
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MiraiTypography.body3
                )
            }
        }
        // The divider and departure footer also depend on a known departure time, so route-only
        // cards end right after the airport row.
        viewModel.departureDateTime?.let { departureDateTime ->
            Spacer(modifier = Modifier.height(6.dp))
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                color = dividerLight,
            )
            Spacer(modifier = Modifier.height(6.dp))
            // The fixed 24 dp box with CenterEnd pushes the footer row against the right edge of
            // the card.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(24.dp),
                contentAlignment = Alignment.CenterEnd
            ) {
                Row(
                    Modifier.fillMaxHeight(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = departureDateTime.toDepartureInString(),
                        style = MiraiTypography.button2,
                        color = textDim,
                    )
                    // The forward icon is tinted with textDim so it matches the footer text color
                    // whatever the drawable's own colors are.
                    Image(
                        painter = painterResource(id = R.drawable.ic_forward),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(color = textDim)
                    )
                }
            }
        }
    }
}
