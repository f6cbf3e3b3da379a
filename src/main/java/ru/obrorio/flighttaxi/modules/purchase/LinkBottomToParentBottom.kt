/*
 * Constraint block that pins a composable's bottom edge to its parent's bottom in a
 * ConstraintLayout.
 */
package ru.obrorio.flighttaxi.modules.purchase

import androidx.constraintlayout.compose.ConstrainScope

internal object LinkBottomToParentBottom : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
