/*
 * Pins an element to the parent's top-end corner with 16 dp margins; it has no start link, so it
 * hugs the end edge.
 */
package ru.obrorio.flighttaxi.ui.customviews.profile.coupons

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object CouponInfoSheetHeaderConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, 16.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, 16.dp)
    }
}
