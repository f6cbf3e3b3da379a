/*
 * Pins an element near the parent's bottom-start corner, 10 dp above the bottom and 16 dp from the
 * start edge, leaving its size to its content.
 */
package ru.obrorio.flighttaxi.ui.customviews.profile.coupons

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object CouponItemFooterConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, 10.dp)
        constrainAs.start.linkTo(constrainAs.parent.start, 16.dp)
    }
}
