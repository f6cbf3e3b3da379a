/*
 * Renders the suggested flight legs: each leg gets a numbered header, a row of date, time and
 * passenger inputs, and a white card showing the leg's points and departure text.
 * SuggestFlightLegs walks the list and passes each leg to SuggestFlightLeg, which reports taps
 * back as a PointInputType. The outer function turns those taps into delegate calls that carry the
 * tapped leg. The date and time inputs get canChangeDepartureDt set to true only when the list
 * holds exactly one leg.
 */
package ru.obrorio.flighttaxi.modules.details.composeviews.flights

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.github.torrerix.kodatimes.toDateTime

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.modules.details.composeviews.LegPointInfo
import ru.obrorio.flighttaxi.modules.details.composeviews.toDepartureInString
import ru.obrorio.flighttaxi.modules.details.delegates.SuggestFlightsDelegate
import ru.obrorio.flighttaxi.modules.search.PointInputType
import ru.obrorio.flighttaxi.modules.search.RouteInformationInput
import ru.obrorio.flighttaxi.services.network.models.req.SuggestionLeg
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.textDim

/**
 * One delegate serves every leg. Each click lambda captures its own leg, so the delegate learns
 * which leg was tapped without tracking indices.
 */
@Composable
fun SuggestFlightLegs(
    modifier: Modifier,
    legs: List<SuggestionLeg>,
    delegate: SuggestFlightsDelegate
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(25.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        legs.forEachIndexed { ind: Int, leg: SuggestionLeg ->
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(39.dp),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    // ind is zero-based and the label adds one, so the first leg shows the
                    // resource text followed by " 1".
                    Text(
                        text = stringResource(R.string.cmn_flight_txt) + " ${ind + 1}".uppercase(),
                        style = MiraiTypography.header6,
                        color = textDim
                    )
                }

                Spacer(modifier = Modifier.height(4.dp))

                // Passing legs.size == 1 turns the date and time flag on for a single-leg
                // suggestion and off for two or more legs. The pax input is not tied to this flag.
                SuggestFlightLeg(
                    Modifier.fillMaxWidth(),
                    leg,
                    legs.size == 1,
                    onClick = {
                        when (it) {
                            // Only pax, date and time taps reach the delegate. Any other
                            // PointInputType falls into the empty else branch and is dropped.
                            PointInputType.pax -> {
                                delegate.showPaxSettingsScreen(leg)
                            }

                            PointInputType.date -> {
                                delegate.showDepartureDateScreen(leg)
                            }

                            PointInputType.time -> {
                                delegate.showDepartureTimeScreen(leg)
                            }

                            else -> {}
                        }
                    }
                )
            }
        }
    }
}

/**
 * canChangeDepartureDt defaults to false, so callers that omit it get date and time inputs with
 * the flag off.
 */
@Composable
fun SuggestFlightLeg(
    modifier: Modifier,
    leg: SuggestionLeg,
    canChangeDepartureDt: Boolean = false,
    onClick: (PointInputType) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // leg.date is converted with toDateTime and formatted as "dd MMM", giving for
                // example 05 Mar in an English locale. A null date passes null as the shown value.
                RouteInformationInput(
                    Modifier.weight(1f),
                    leg.date?.toDateTime()?.toString("dd MMM"),
                    PointInputType.date,
                    canChangeDepartureDt,
                    onClick = onClick,
                )
                // The same date is formatted as 24-hour "HH:mm", so the date and time fields are
                // two views of one value.
                RouteInformationInput(
                    Modifier.weight(1f),
                    leg.date?.toDateTime()?.toString("HH:mm"),
                    PointInputType.time,
                    canChangeDepartureDt,
                    onClick = onClick,
                )
                // The pax input has a fixed 68 dp width, and date and time split the remaining
                // space equally by weight 1. This input gets no canChangeDepartureDt argument, so
                // RouteInformationInput's own default applies.
                RouteInformationInput(
                    Modifier.width(68.dp),
                    leg.pax,
                    PointInputType.pax,
                    onClick = onClick,
                )
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        // The card reuses the caller's modifier rather than a fresh one, so it takes the same
        // sizing, such as fillMaxWidth from SuggestFlightLegs. The white rounded background and 16
        // dp padding are then added on top.
        Column(
            modifier = modifier
                .background(Color.White, RoundedCornerShape(12.dp))
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            LegPointInfo(Modifier.fillMaxWidth(), leg)

            HorizontalDivider(color = Color(0xFFEEEEF5))

            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.CenterEnd,
            ) {
                // This is the right-aligned departure text. With no date, the elvis operator falls
                // back to an empty string, so the Text is still laid out.
                Text(
                    text = leg.date?.toDateTime()?.toDepartureInString() ?: "",
                    style = MiraiTypography.accent2,
                    color = textDim
                )
            }
        }
    }
}
