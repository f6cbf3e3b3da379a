/*
 * Pins an element near the parent's top-end corner, 10 dp below the top and 16 dp from the end
 * edge, mirroring CouponItemLeadingConstraints.
 */
package ru.obrorio.flighttaxi.ui.customviews.profile.coupons

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object CouponItemTrailingConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, 10.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, 16.dp)
    }
}
