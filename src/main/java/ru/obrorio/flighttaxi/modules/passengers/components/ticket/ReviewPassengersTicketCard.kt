/*
 * Draws a white card with 16dp rounded corners that holds a centered text from resources above an
 * image, with 32dp gaps around the image. The caller controls only size and placement through the
 * modifier, while the background and inner spacing are fixed here.
 */
package ru.obrorio.flighttaxi.modules.passengers.components.ticket

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
fun ReviewPassengerTicketCard(
    modifier: Modifier = Modifier
) {
    // The background comes before the padding in the modifier chain, so the white rounded shape
    // also covers the 16dp vertical padding; swapping the two would leave that padding outside the
    // card.
    Column(
        modifier = modifier
            .background(color = Color.White, shape = RoundedCornerShape(16.dp))
            .padding(
                horizontal = 0.dp,
                vertical = 16.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The card has no horizontal padding, so the 21dp side inset comes only from this text's
        // own modifier; fillMaxWidth lets TextAlign.Center center the lines across the whole card
        // width.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 21.dp, vertical = 0.dp),
            text = stringResource(R.string.paxesscr_legcmltd_cfa),
            textAlign = TextAlign.Center,
            color = Color.Black,
            style = MiraiTypography.body1
        )
        Spacer(modifier = Modifier.height(32.dp))
        Image(
            painter = painterResource(R.drawable.ic_review_passenger_ticket),
            contentDescription = ""
        )
        Spacer(modifier = Modifier.height(32.dp))
    }
}
