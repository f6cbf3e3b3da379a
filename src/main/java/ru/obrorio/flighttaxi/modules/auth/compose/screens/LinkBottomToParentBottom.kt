/*
 * Constraint lambda that places an element's bottom 24 dp above the parent's bottom edge and links
 * nothing else.
 */
package ru.obrorio.flighttaxi.modules.auth.compose.screens

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object LinkBottomToParentBottom : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        bottom.linkTo(parent.bottom, 24.dp)
    }
}
