/*
 * Places an element 16 dp below the expire reference, with 16 dp insets on each side, and links
 * its bottom 74 dp above the parent's bottom.
 */
package ru.obrorio.flighttaxi.ui.customviews.profile.coupons

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CouponInfoSheetExpireConstraints(private val expire: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(expire.bottom, 16.dp)
        constrainAs.start.linkTo(constrainAs.parent.start, 16.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, 16.dp)
        // With both top and bottom linked, the element is bounded vertically between expire and
        // this margin.
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, margin = 74.dp)
    }
}
