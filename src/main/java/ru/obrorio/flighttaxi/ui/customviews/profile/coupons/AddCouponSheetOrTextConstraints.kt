/*
 * Places an element so it spans the parent's full width and sits 12 dp below the orText reference,
 * as a reusable ConstraintLayout constrain block.
 */
package ru.obrorio.flighttaxi.ui.customviews.profile.coupons

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AddCouponSheetOrTextConstraints(private val orText: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // The vertical position depends only on orText, so moving that element moves this one with
        // it.
        constrainAs.top.linkTo(orText.bottom, 12.dp)
    }
}
