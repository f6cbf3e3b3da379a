/*
 * Pins a composable's bottom edge to the parent's bottom and leaves every other edge
 * unconstrained.
 */
package ru.obrorio.flighttaxi.modules.information

import androidx.constraintlayout.compose.ConstrainScope

internal object OrderChangesBottomConstraints : (ConstrainScope) -> Unit {

    override fun invoke(stuff: ConstrainScope) {
        with(stuff) {
            bottom.linkTo(anchor = parent.bottom)
        }
    }
}
