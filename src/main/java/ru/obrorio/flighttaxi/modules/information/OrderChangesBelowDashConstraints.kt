/*
 * Places a composable 12 dp below the dash reference, centered horizontally across the parent, as
 * a ConstraintLayout constrain block.
 */
package ru.obrorio.flighttaxi.modules.information

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class OrderChangesBelowDashConstraints(private val dash: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(stuff: ConstrainScope) {
        with(stuff) {
            // With both start and end linked to the parent, the element is centered at its own
            // width.
            start.linkTo(anchor = parent.start)
            end.linkTo(anchor = parent.end)
            top.linkTo(
                anchor = dash.bottom,
                margin = 12.dp
            )
        }
    }
}
