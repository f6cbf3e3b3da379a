/*
 * Renders one route leg as a row: the departure airport on the left, the travel duration with an
 * arrow in the centre, and the arrival airport on the right. The duration text combines the leg's
 * airway time with localized hour and minute labels. Nothing is drawn unless the departure date
 * converts to a date-time.
 */
package ru.obrorio.flighttaxi.modules.details.composeviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.github.torrerix.kodatimes.toDateTime
import org.joda.time.format.DateTimeFormat
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.services.network.models.req.RoutePointViewModel
import ru.obrorio.flighttaxi.services.network.models.res.Airport
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

// Lays out the departure and arrival airport details and the flight
// duration inside a constraint layout.
@Composable
fun LegPointInfo(
        modifier: Modifier,
        leg: RoutePointViewModel
) {

    ConstraintLayout(modifier = modifier) {
        // The side columns stretch between a parent edge and the centred duration box, so their
        // width is whatever space the box leaves.
        val (depInfo, arrInfo, time) = createRefs()
        val depTime = leg.date?.toDateTime()
        // With no departure date the whole row stays empty, the duration and arrival included.
        if (depTime != null) {
            SuggestAirportInfo(modifier = Modifier.constrainAs(depInfo) {
                bottom.linkTo(parent.bottom)
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(time.start)
                width = Dimension.fillToConstraints
            }, horizontalAlignment = Alignment.Start, airport = leg.departure, date = depTime)

            // Parses airwayTime as HH:mm:ss and reprints the hours and minutes with the localized
            // labels quoted as literal text, so 02:35:00 becomes 02, the hours label, a space, 35
            // and the minutes label. Seconds are dropped, and text that does not match the pattern
            // makes Joda throw.
            val onWayTimeString =
                    DateTimeFormat.forPattern("HH:mm:ss").parseDateTime(leg.airwayTime).toString("HH'${stringResource(R.string.on_way_hours)}' mm'${stringResource(R.string.on_way_minutes)}'")
            // Because the box is linked to both parent edges, it sits in the horizontal centre
            // whatever the side columns contain.
            Box(modifier = Modifier.constrainAs(time) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }) {
                Text(
                        modifier = Modifier.padding(top = 1.dp),
                        text = onWayTimeString,
                        color = Color(0xFF999A9F),
                        style = MiraiTypography.small
                )
                Image(
                        modifier = Modifier.size(24.dp).align(Alignment.Center),
                        painter = painterResource(R.drawable.ic_rigth_black_arrow),
                        contentDescription = "")
            }
            val arrTime = leg.arrivalDate?.toDateTime()
            // The arrival column is optional: when arrivalDate is missing, the departure column
            // and the duration still show.
            if (arrTime != null) {
                SuggestAirportInfo(modifier = Modifier.constrainAs(arrInfo) {
                    bottom.linkTo(parent.bottom)
                    top.linkTo(parent.top)
                    start.linkTo(time.end)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }, horizontalAlignment = Alignment.End, airport = leg.arrival, date = arrTime)
            }
        }
    }
}
