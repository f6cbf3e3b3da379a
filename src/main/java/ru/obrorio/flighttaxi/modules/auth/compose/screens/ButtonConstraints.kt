/*
 * Constrains an element to span from 16 dp inside the parent's start to the parent's end, filling
 * that width, with its bottom 16 dp above the given button.
 */
package ru.obrorio.flighttaxi.modules.auth.compose.screens

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ButtonConstraints(
    private val button: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {

        start.linkTo(parent.start, 16.dp)
        end.linkTo(parent.end)
        bottom.linkTo(button.top, 16.dp)

        width = Dimension.fillToConstraints
    }
}
