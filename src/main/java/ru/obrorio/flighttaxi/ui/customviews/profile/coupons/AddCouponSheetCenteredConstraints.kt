/*
 * Centres an element horizontally in its parent and pins it 36 dp below the parent's top, with no
 * sibling reference.
 */
package ru.obrorio.flighttaxi.ui.customviews.profile.coupons

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

class AddCouponSheetCenteredConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top, 36.dp)
        }
    }
}
