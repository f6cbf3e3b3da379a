/*
 * Stacks an element 8 dp under the name reference, with 16 dp insets from both parent sides, so
 * that it follows the name vertically.
 */
package ru.obrorio.flighttaxi.ui.customviews.profile.coupons

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CouponInfoSheetNameConstraints(private val name: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Only the top is anchored vertically, so the element extends downward from the name's
        // bottom edge.
        constrainAs.top.linkTo(name.bottom, 8.dp)
        constrainAs.start.linkTo(constrainAs.parent.start, 16.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, 16.dp)
    }
}
