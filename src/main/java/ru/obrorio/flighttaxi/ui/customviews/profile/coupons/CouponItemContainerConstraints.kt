/*
 * Anchors an element to the parent's top and bottom and 4 dp from its end, then stretches its
 * height to fill between those anchors.
 */
package ru.obrorio.flighttaxi.ui.customviews.profile.coupons

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object CouponItemContainerConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.end.linkTo(constrainAs.parent.end, margin = 4.dp)

        // fillToConstraints makes the height follow the top and bottom links; for example, an 80
        // dp parent gives an 80 dp element, since neither link has a margin.
        constrainAs.height = Dimension.fillToConstraints
    }
}
