/*
 * Places a composable 12 dp below the parent's top and centers it horizontally between the
 * parent's start and end edges.
 */
package ru.obrorio.flighttaxi.modules.information

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object OrderChangesHeaderConstraints : (ConstrainScope) -> Unit {

    override fun invoke(stuff: ConstrainScope) {
        with(stuff) {
            top.linkTo(
                anchor = parent.top,
                margin = 12.dp
            )
            start.linkTo(anchor = parent.start)
            end.linkTo(anchor = parent.end)
        }
    }
}
