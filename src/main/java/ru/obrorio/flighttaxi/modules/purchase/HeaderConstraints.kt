/*
 * Pins the header's top and start edges to the parent. It holds no state, so one shared instance
 * serves every layout.
 */
package ru.obrorio.flighttaxi.modules.purchase

import androidx.constraintlayout.compose.ConstrainScope

object HeaderConstraints : (ConstrainScope) -> Unit {

    override fun invoke(
        constrainScope: ConstrainScope
    ) {
        with(constrainScope) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }
    }
}
