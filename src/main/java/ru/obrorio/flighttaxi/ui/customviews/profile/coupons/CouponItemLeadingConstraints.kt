/*
 * Pins an element near the parent's top-start corner, 10 dp below the top and 16 dp from the start
 * edge, leaving its size to its content.
 */
package ru.obrorio.flighttaxi.ui.customviews.profile.coupons

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object CouponItemLeadingConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, 10.dp)
        constrainAs.start.linkTo(constrainAs.parent.start, 16.dp)
    }
}
