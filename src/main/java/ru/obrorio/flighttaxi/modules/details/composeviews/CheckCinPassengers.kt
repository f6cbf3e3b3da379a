/*
 * Renders a check-in passengers section: an uppercase grey title, sometimes preceded by an
 * attention icon, then a rounded row with a registered-versus-bought passenger counter. The
 * isActive flag drives several things together: whether the warning icon can appear, the row's
 * background (white when active, light grey otherwise), whether taps reach onClick, and whether
 * the trailing arrow is drawn. PaxInfo supplies both counts and isFilled, which picks black or
 * grey counter text.
 */
package ru.obrorio.flighttaxi.modules.details.composeviews

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
fun CheckCinPassengers(
    modifier: Modifier = Modifier,
    info: PaxInfo = PaxInfo.RegisteredPax(5, 0),
    isActive: Boolean = true,
    onClick: () -> Unit
) {
    Column(modifier = modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Row (verticalAlignment = Alignment.CenterVertically) {
                // Warn when not every bought passenger has been registered yet
                if (info.registeredPaxCount != info.boughtPaxCount && isActive) {
                    // Shown only when the counts differ and the section is active, for example 3
                    // of 5 registered; with 5 of 5, or when inactive, the title starts at the left
                    // edge.
                    Image(
                        painter = painterResource(R.drawable.ic_attention_new),
                        contentDescription = "",
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                }
                Text(
                    text = stringResource(R.string.legscr_checkinpaxes_sectiontitle).uppercase(),
                    color = Color(0xFF999A9F),
                    style = MiraiTypography.header6
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Background comes before padding, so the 14dp padding sits inside the rounded fill.
        // Clickable comes after padding, so only the inner area reacts to taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = if (isActive) Color.White else Color(0xFFEDEDF5), shape = RoundedCornerShape(12.dp))
                .padding(14.dp)
                .clickable { if (isActive) onClick() },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The registered count goes to the string resource first and the bought count second,
            // so the resource's placeholders must follow that order.
            Text(
                text = stringResource(
                    R.string.legscr_paxescounter_btn,
                    info.registeredPaxCount,
                    info.boughtPaxCount
                ),
                color = if (info.isFilled) Color.Black else Color(0xFF999A9F),
                style = MiraiTypography.button3
            )
            if (isActive) {
                // The back icon is rotated 180 degrees to point forward, and it appears only when
                // the row accepts taps.
                Image(
                    painter = painterResource(R.drawable.ic_toolbar_back),
                    contentDescription = "",
                    modifier = Modifier.rotate(180f)
                )
            }
        }
    }
}
