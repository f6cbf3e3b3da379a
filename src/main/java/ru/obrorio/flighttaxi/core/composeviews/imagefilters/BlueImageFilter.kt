/*
 * Fills the whole area of the given modifier with a blue wash that tints whatever has already been
 * drawn underneath it.
 */
package ru.obrorio.flighttaxi.core.composeviews.imagefilters

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import ru.obrorio.flighttaxi.ui.theme.filterBlue

@Composable
fun BlueImageFilter(modifier: Modifier) {
    Canvas(modifier = modifier) {
        // Screen blending only lightens the pixels beneath, so the image stays visible but is
        // tinted toward filterBlue rather than covered.
        drawRect(
            color = filterBlue,
            blendMode = BlendMode.Screen
        )
    }
}
