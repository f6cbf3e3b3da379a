/*
 * Stretches an element across its parent with 16 dp side margins and places it 16 dp below the
 * given title.
 */
package ru.obrorio.flighttaxi.ui.customviews.profile.coupons

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class AddCouponSheetBelowTitleConstraints(
    private val title: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start, 16.dp)
            end.linkTo(parent.end, 16.dp)
            top.linkTo(title.bottom, 16.dp)
            // Fill-to-constraints makes the width span exactly between the two linked edges, so
            // the margins narrow the element instead of centring it.
            this.width = Dimension.fillToConstraints
        }
    }
}
