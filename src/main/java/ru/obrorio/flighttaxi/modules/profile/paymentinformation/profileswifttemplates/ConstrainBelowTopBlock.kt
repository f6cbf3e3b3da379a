/*
 * Gives a layout child the parent's full width and puts its top 24 dp below the given top block
 * reference.
 */
package ru.obrorio.flighttaxi.modules.profile.paymentinformation.profileswifttemplates

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBelowTopBlock(
    private val topBlock: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)

        // The gap is measured from the block's bottom edge, so a taller block pushes this child
        // down.
        scope.top.linkTo(topBlock.bottom, 24.dp)
    }
}
