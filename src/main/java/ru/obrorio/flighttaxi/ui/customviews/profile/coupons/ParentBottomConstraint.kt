/*
 * A constraint block that pins only the element's bottom edge to the bottom edge of its parent.
 */
package ru.obrorio.flighttaxi.ui.customviews.profile.coupons

import androidx.constraintlayout.compose.ConstrainScope

private object ParentBottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            bottom.linkTo(parent.bottom)
        }
    }
}
