/*
 * Draws a stateless 51×30 dp toggle: a rounded track animates between the app's blue and a faint
 * grey, and a white circular thumb slides between two offsets. A tap only reports the flipped
 * value through the callback, so the caller must hold the state and pass it back as isChecked.
 */
package ru.obrorio.flighttaxi.modules.profile.composecomponents

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R

@Composable
fun Switch(
    modifier: Modifier = Modifier,
    isChecked: Boolean,
    onCheckChanged: (Boolean) -> Unit
) {
    val targetColor = if (isChecked) colorResource(R.color.app_blue) else Color(0x1A75738C)
    val trackColor by animateColorAsState(targetColor)
    // The thumb is 26 dp wide on a 51 dp track, so 2 dp leaves a 2 dp left gap and 23 dp ends it
    // at 49 dp, leaving the same 2 dp on the right.
    val thumbOffset by animateDpAsState(if (isChecked) 23.dp else 2.dp)

    Box(
        modifier = modifier
            .height(30.dp)
            .width(51.dp)
            .clickable(interactionSource = MutableInteractionSource(), indication = null) {
                // The switch keeps no state of its own, so it stays where it is until the caller
                // recomposes it with the new isChecked.
                onCheckChanged(!isChecked)
            }
            .background(color = trackColor, shape = RoundedCornerShape(15.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // The thumb is 26 dp high and centred in a 30 dp track, which gives 2 dp above and below;
        // its 13 dp corners make it a circle.
        Box(
            modifier = Modifier
                .size(26.dp)
                .offset(x = thumbOffset)
                .background(color = Color.White, shape = RoundedCornerShape(13.dp))
                .align(Alignment.CenterStart)
        )
    }
}
