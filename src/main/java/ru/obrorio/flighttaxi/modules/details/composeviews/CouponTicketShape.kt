/*
 * Builds a Compose outline for a card with rounded corners and a half-circle notch cut into its
 * right edge. createOutline makes a rounded rectangle the size of the layout and asks ticketShape
 * for a notched rectangle of the same size. It then intersects the two, so the result keeps both
 * the corners and the notch.
 */
package ru.obrorio.flighttaxi.modules.details.composeviews

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.runtime.Stable
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

@Stable
class CouponTicketShape: Shape {

    private val ovalSize = 10.dp

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val roundedSize = CornerSize(10.dp)
        val roundedRect = RoundRect(
            rect = size.toRect(),
            cornerRadius = CornerRadius(roundedSize.toPx(size, density))
        )

        val roundedRectPath = Path().apply { addRoundRect(roundedRect) }

        // Intersecting is needed because neither path alone is enough: the rounded path has no
        // notch, and the notched path has square corners.
        val drawingPath = Path.combine(
            operation = PathOperation.Intersect,
            path1 = roundedRectPath,
            path2 = ticketShape(size, density)
        )

        return Outline.Generic(path = drawingPath)
    }

    // Rectangle with a half-circle notch cut into the middle of the right edge.
    private fun ticketShape(size: Size, density: Density): Path {
        val middleHeight = size.height / 2
        // The notch radius scales with density; at density 2 it is 20 px, so the notch spans 40 px
        // vertically around the middle.
        val ovalSizePx = density.run { ovalSize.toPx() }
        val ovalTop = middleHeight - ovalSizePx
        val ovalBottom = middleHeight + ovalSizePx

        return Path().apply {
            // No moveTo is called, so the path starts at the origin and this draws the top edge.
            lineTo(size.width, 0f)
            lineTo(size.width, ovalTop)
            // The arc starts at the top of a circle centred on the right edge and sweeps -180
            // degrees through its leftmost point, so it bulges inward.
            arcTo(
                rect = Rect(size.width - ovalSizePx, ovalTop, size.width + ovalSizePx, ovalBottom),
                startAngleDegrees = 270f,
                sweepAngleDegrees = -180f,
                forceMoveTo = false
            )
            lineTo(size.width, size.height)
            lineTo(0f, size.height)
            // Returning to the origin closes the outline along the left edge.
            lineTo(0f, 0f)
        }
    }
}
