/*
 * Renders a fixed-size, light grey promo card with a discount icon, an optional heading,
 * call-to-action text and a subscribe link. isSoldOut only decides whether a bold heading appears
 * above the call-to-action. The subscribe text is the only interactive element, and it forwards
 * taps to the caller's onClick. With default arguments the card shows the sold-out variant and a
 * tap does nothing.
 */
package ru.obrorio.flighttaxi.modules.dirrections.composeviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.themes.appBlueColor
import ru.obrorio.flighttaxi.core.composeviews.themes.lightGrey
import ru.obrorio.flighttaxi.core.composeviews.themes.purple
import ru.obrorio.flighttaxi.core.composeviews.themes.fonts.montserratFamily

@Composable
fun SubscribeToRoute(isSoldOut: Boolean = true, onClick: () -> Unit = {}) {
    // The size is set before the top padding, so the 11 dp comes out of the 195 dp height rather
    // than being added to it, which leaves 184 dp below the gap.
    Card(
        modifier = Modifier
            .height(195.dp)
            .width(144.dp)
            .padding(start = 0.dp, top = 11.dp, end = 0.dp, bottom = 0.dp),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = lightGrey,
    ) {
        // Children stack from the top and are centered horizontally. The 15 dp side padding leaves
        // 114 dp of the 144 dp width for the text to wrap in.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(12.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_discount),
                contentDescription = ""
            )
            // The sold-out branch puts 12 + 4 = 16 dp of space around the heading, while the other
            // branch uses one 34 dp gap. When the heading is shown, the call-to-action therefore
            // moves down by the heading's height minus 18 dp.
            if (isSoldOut) {
                Spacer(modifier = Modifier.height(height = 12.dp))
                Text(
                    text = stringResource(
                        R.string.homescr_emptycard_cfa
                    ),
                    color = purple,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = montserratFamily,
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(height = 4.dp))
            } else {
                Spacer(modifier = Modifier.height(height = 34.dp))
            }
            Text(
                text = stringResource(
                    R.string.homescr_emptycard_cta
                ),
                color = purple,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = montserratFamily,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(height = 18.dp))
            // Only this text reacts to taps, not the whole card, so the touch target is limited to
            // the text's own bounds.
            Text(
                modifier = Modifier
                    .clickable { onClick() },
                text = stringResource(
                    R.string.cmn_sub_btn
                ),
                color = appBlueColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = montserratFamily,
                letterSpacing = 0.18.sp,
                lineHeight = 18.sp,
            )

        }

    }
}
