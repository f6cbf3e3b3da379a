/*
 * Positions the coupon info sheet body 52 dp below the parent's top, with 16 dp insets from both
 * the start and end edges.
 */
package ru.obrorio.flighttaxi.ui.customviews.profile.coupons

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object CouponInfoSheetBodyConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, 52.dp)
        constrainAs.start.linkTo(constrainAs.parent.start, 16.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, 16.dp)
    }
}
