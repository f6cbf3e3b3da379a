/*
 * Lays out a subscription's route as one row: an A marker, the departure city, a short dotted
 * connector, a B marker and the arrival city. A missing city on either side is shown as the same
 * localized placeholder text. The markers keep the row's top alignment, while both texts and the
 * connector are centred vertically on their own.
 */
package ru.obrorio.flighttaxi.modules.profile.composecomponents

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.DottedLine
import ru.obrorio.flighttaxi.core.composeviews.themes.fonts.montserratFamily

@Composable
fun SubscriptionCardRoute(
    modifier: Modifier = Modifier,
    departureCity: String?,
    arriveCity: String?
) {
    // The placeholder is looked up once and shared by both ends, so a null departure and a null
    // arrival read identically.
    val emptyText = stringResource(id = R.string.emptysubscr_anycity_txt)
    Row(modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        Spacer(modifier = Modifier.width(16.dp))
        // The markers have no content description, so accessibility services skip them and only
        // the city texts are read.
        Image(
            painter = painterResource(
                id = R.drawable.ic_a_dest
            ), contentDescription = null
        )
        Spacer(modifier = Modifier.width(8.dp))
        // This text has no line limit or overflow setting, so a long departure name can wrap and
        // make the row taller.
        Text(
            text = departureCity ?: emptyText, Modifier.align(Alignment.CenterVertically),
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = montserratFamily
        )
        Spacer(modifier = Modifier.width(4.dp))
        // The connector is 15 dp wide with 4 dp on each side, so the fixed space between the city
        // names and their markers stays constant whatever the names are.
        DottedLine(modifier = Modifier
            .width(15.dp)
            .align(Alignment.CenterVertically))
        Spacer(modifier = Modifier.width(4.dp))
        Image(
            painter = painterResource(
                id = R.drawable.ic_b_dest
            ), contentDescription = null
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Only the arrival name is held to one line and cut with an ellipsis, since it is the last
        // item and takes whatever width is left.
        Text(
            text = arriveCity ?: emptyText, Modifier.align(Alignment.CenterVertically),
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = montserratFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
