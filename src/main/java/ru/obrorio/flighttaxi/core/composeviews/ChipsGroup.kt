/*
 * Flow layout that places its children left to right in rows, with 8dp between chips and 12dp
 * between rows, wrapping when the next chip would reach the maximum width. It measures every child
 * first, then runs the row-packing walk once to find the height and a second time to place the
 * children. The two walks must stay identical, or the reported height will not match where the
 * chips land. The group always reports the full maximum width.
 */
package ru.obrorio.flighttaxi.core.composeviews

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

@Composable
fun ChipsGroup(
    modifier: Modifier = Modifier,
    content: @Composable (() -> Unit)
) {
    Layout(content = content, modifier = modifier, measurePolicy = object : MeasurePolicy {
        override fun MeasureScope.measure(
            measurables: List<Measurable>, constraints: Constraints
        ): MeasureResult {
            // Each child is measured with the group's incoming constraints unchanged, so a single
            // chip may be as wide as the whole group.
            val placeables = measurables.map {
                it.measure(constraints)
            }

            // Walks the same row packing as the placement below to find the total height
            var contentHeight = 0
            var measureX = 0
            var measureY = 0
            placeables.forEach { placeable ->
                if (placeable.width + measureX >= constraints.maxWidth) {
                    measureY += placeable.height + 12.dp.toPx().toInt()
                    measureX = 0
                }
                // Height is taken from the lowest bottom edge placed so far. A wrap triggered
                // after the last chip therefore adds no empty row.
                contentHeight = maxOf(contentHeight, measureY + placeable.height)
                measureX += placeable.width + 8.dp.toPx().toInt()
                // Once the cursor, including the 8dp gap, reaches maxWidth, the next chip starts a
                // new row. For example, a cursor ending at 296 plus an 8px gap gives 304, which
                // wraps.
                if (measureX >= constraints.maxWidth) {
                    measureY += placeable.height + 12.dp.toPx().toInt()
                    measureX = 0
                }
            }

            return layout(constraints.maxWidth, contentHeight) {
                var offsetX = 0
                var offsetY = 0
                // Places children left to right, wrapping to a new row when the max width is reached
                placeables.forEach { placeable ->
                    if (placeable.width + offsetX >= constraints.maxWidth) {
                        offsetY += placeable.height + 12.dp.toPx().toInt()
                        offsetX = 0
                    }
                    // placeRelative mirrors the x offset in right-to-left layouts.
                    placeable.placeRelative(offsetX, offsetY)
                    offsetX += placeable.width + 8.dp.toPx().toInt()
                    if (offsetX >= constraints.maxWidth) {
                        offsetY += placeable.height + 12.dp.toPx().toInt()
                        offsetX = 0
                    }
                }
            }
        }

    })
}
