/*
 * A constraint block that places an element between the toolbar's bottom edge and the button's top
 * edge.
 */
package ru.obrorio.flighttaxi.ui.customviews.profile.coupons

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ToolbarToButtonConstraint(
    private val toolbar: ConstrainedLayoutReference,
    private val button: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(toolbar.bottom)
            bottom.linkTo(button.top)
            // fillToConstraints makes the height span exactly that gap, so the element grows or
            // shrinks with it.
            height = Dimension.fillToConstraints
        }
    }
}
