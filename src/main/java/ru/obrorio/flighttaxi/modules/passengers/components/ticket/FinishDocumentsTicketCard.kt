/*
 * Draws a white card with rounded corners: a centred message, an illustration, and below them a
 * tappable row of icon and blue label that calls onClick.
 */
package ru.obrorio.flighttaxi.modules.passengers.components.ticket

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import ru.obrorio.flighttaxi.core.composeviews.themes.appBlueColor
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

/**
 * The caller's modifier sets the card's size and position, and the card adds its own background
 * and padding after it.
 */
@Composable
fun FinishDocumentsTicketCard(
    modifier: Modifier,
    onClick: () -> Unit
) {
    // The background comes before the padding, so the white shape also covers the 16dp top and
    // bottom insets. Horizontal padding is zero here, so each child sets its own side insets.
    Column(
        modifier = modifier
            .background(Color.White, RoundedCornerShape(16.dp))
            .padding(horizontal = 0.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The text fills the card's width, so TextAlign.Center centres each line across the whole
        // card and not just within the text's own width.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 21.dp, vertical = 0.dp),
            text = stringResource(R.string.paxesscr_paxesadded_cfa),
            textAlign = TextAlign.Center,
            style = MiraiTypography.body1
        )

        Spacer(modifier = Modifier.height(32.dp))

        Image(painterResource(R.drawable.ic_finish_ticket), "")

        Spacer(modifier = Modifier.height(32.dp))

        // Only this row reacts to taps, not the whole card. The row is only as wide as its icon
        // and label, so the touch area ends where they end.
        Row(
            Modifier.noRippleClickable(onClick),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painterResource(R.drawable.ic_order_need_help), "")
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = stringResource(R.string.cmn_writetomgr_btn),
                color = appBlueColor,
                style = MiraiTypography.button2,
            )
        }
    }
}
