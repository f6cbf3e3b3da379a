/*
 * Places an item between the end of a center reference and the parent's end, with an 8 dp gap from
 * the center. The item's width fills that gap, and it is centred vertically in the parent.
 */
package ru.obrorio.flighttaxi.modules.details.composeviews

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class LegPointEndConstraints(private val center: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            end.linkTo(parent.end)
            start.linkTo(center.end, margin = 8.dp)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            // fillToConstraints sizes the width to the span between the two horizontal anchors
            // rather than to the content.
            width = Dimension.fillToConstraints
        }
    }
}
