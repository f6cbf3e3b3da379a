/*
 * A constraint block that pins start, end and top to the parent; the bottom edge is left free, so
 * the height is not stretched.
 */
package ru.obrorio.flighttaxi.ui.customviews.profile.coupons

import androidx.constraintlayout.compose.ConstrainScope

private object ParentEdgesConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
        }
    }
}
