/*
 * Centres an element horizontally in its parent and places it 16 dp below the given icon, as a
 * constraint block for one ConstraintLayout child.
 */
package ru.obrorio.flighttaxi.ui.customviews.profile.coupons

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class AddCouponSheetBelowIconConstraints(
    private val icon: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // Linking both start and end to the parent with no margin centres the element.
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(icon.bottom, 16.dp)
        }
    }
}
