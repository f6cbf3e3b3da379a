/*
 * Pins an element to its parent's top-end corner, 16 dp from the top edge and 16 dp from the end
 * edge.
 */
package ru.obrorio.flighttaxi.ui.customviews.profile.coupons

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

class AddCouponSheetTopConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top, 16.dp)

            end.linkTo(parent.end, 16.dp)
        }
    }
}
