/*
 * This works like ToolbarToButtonConstraint, but the lower edge links to the parent's bottom
 * instead of a button.
 */
package ru.obrorio.flighttaxi.ui.customviews.profile.coupons

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ToolbarToParentBottomConstraint(
    private val toolbar: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(toolbar.bottom)
            bottom.linkTo(parent.bottom)
            // With fillToConstraints, the height fills all the space from under the toolbar down
            // to the parent's bottom.
            height = Dimension.fillToConstraints
        }
    }
}
