/*
 * Places an item between the parent's start and the start of a center reference, with an 8 dp gap
 * before the center. The item's width fills that gap, and it is centred vertically.
 */
package ru.obrorio.flighttaxi.modules.details.composeviews

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class LegPointStartConstraints(private val center: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(center.start, margin = 8.dp)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            width = Dimension.fillToConstraints
        }
    }
}
