/*
 * Places an element so it spans the parent's full width and sits 12 dp below the textField
 * reference, as a reusable ConstraintLayout constrain block.
 */
package ru.obrorio.flighttaxi.ui.customviews.profile.coupons

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AddCouponSheetTextFieldConstraints(private val textField: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // Same links as AddCouponSheetOrTextConstraints, but anchored to textField, so this
        // element follows the text field's bottom edge.
        constrainAs.top.linkTo(textField.bottom, 12.dp)
    }
}
