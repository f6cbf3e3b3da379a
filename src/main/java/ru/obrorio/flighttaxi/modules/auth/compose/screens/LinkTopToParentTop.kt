/*
 * Constraint lambda that pins an element's top to the parent's top, with no margin.
 */
package ru.obrorio.flighttaxi.modules.auth.compose.screens

import androidx.constraintlayout.compose.ConstrainScope

object LinkTopToParentTop : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(parent.top)
    }
}
