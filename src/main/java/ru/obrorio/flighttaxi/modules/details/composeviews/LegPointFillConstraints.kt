/*
 * Links an item to all four parent edges. Its height stretches to the parent, and its width wraps
 * its content while staying centred horizontally.
 */
package ru.obrorio.flighttaxi.modules.details.composeviews

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object LegPointFillConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
            start.linkTo(parent.start)
            height = Dimension.fillToConstraints
            width = Dimension.preferredWrapContent
        }
    }
}
