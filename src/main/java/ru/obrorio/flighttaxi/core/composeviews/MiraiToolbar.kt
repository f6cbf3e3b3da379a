/*
 * Draws a 42.dp-high toolbar row: a back icon pinned to the start edge that calls onBack when
 * tapped, and a black title centered across the full width.
 */
package ru.obrorio.flighttaxi.core.composeviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
fun MiraiToolbar(
    modifier: Modifier,
    title: String,
    onBack: () -> Unit,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(42.dp),
        contentAlignment = Alignment.Center
    ) {
        // Align(CenterStart) overrides the Box's centered alignment for this child only; because
        // padding comes before clickable, the 9.dp start inset is not part of the tap area.
        Image(
            painter = painterResource(id = R.drawable.ic_toolbar_back),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 9.dp)
                .align(Alignment.CenterStart)
                .clickable(onClick = onBack)
        )
        // Filling the full width keeps the title centered on the whole bar, not on the space
        // beside the icon; drawn after the Image, long text can overlap it.
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            color = Color.Black,
            style = MiraiTypography.header3
        )
    }
}
