/*
 * Overlays a slide-down notification plate on top of arbitrary composable content, styled by an
 * InfoPlateState. The caller's content is drawn first inside a Box, and the plate is drawn after
 * it at the top-start corner, so it covers the content rather than pushing it down. Visibility,
 * colour, icon and text all come from that one state value, which the caller owns and changes to
 * show or dismiss the plate.
 */
package ru.obrorio.flighttaxi.core.composeviews

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.modules.profile.InfoPlateState

@Composable
fun ContentWithInfoPlate(modifier: Modifier, infoPlateState: InfoPlateState, content: @Composable () -> Unit) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        content()
        // Only Info and Error make the plate visible; switching to Hide or Initital starts the
        // slide-up exit animation.
        AnimatedVisibility(
            visible = infoPlateState !is InfoPlateState.Hide && infoPlateState !is InfoPlateState.Initital,
            enter = slideInVertically(initialOffsetY = { -it }),
            exit = slideOutVertically(targetOffsetY = { -it }),
        ) {
            // The plate keeps composing during its exit animation while the state is already Hide,
            // so Hide needs a colour and icon here too. Initital shares the success look only so
            // the when covers every case.
            val (backgroundColor, iconRes) = when (infoPlateState) {
                is InfoPlateState.Initital,
                is InfoPlateState.Info -> Color(0xFF2BB354) to R.drawable.ic_info_plate_success
                is InfoPlateState.Error -> Color(0xFFEE7069) to R.drawable.ic_info_plate_error
                is InfoPlateState.Hide -> {
                    // While hiding, keep the look of the state the plate came from
                    if (infoPlateState.from is InfoPlateState.Info) {
                        Color(0xFF2BB354) to R.drawable.ic_info_plate_success
                    } else {
                        Color(0xFFEE7069) to R.drawable.ic_info_plate_error
                    }
                }
            }
            // The first two paddings form a margin outside the coloured background, and the last
            // padding is the inner spacing around the icon and text.
            Row(
                // Empty click handler keeps taps from reaching the content below
                modifier = Modifier
                    .noRippleClickable { }
                    .padding(horizontal = 16.dp)
                    .padding(top = 6.dp)
                    .fillMaxWidth()
                    .background(backgroundColor, shape = RoundedCornerShape(8.dp))
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = "",
                )
                Spacer(Modifier.width(6.dp))
                // During the exit animation this shows the text carried by the Hide state itself.
                Text(text = infoPlateState.text, color = Color.White)
            }
        }
    }
}
