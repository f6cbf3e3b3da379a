/*
 * Places the hint 26 dp below the scan button and 44 dp above the parent's bottom, with 16 dp
 * margins on each side.
 */
package ru.obrorio.flighttaxi.ui.customviews.profile.coupons

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class AddCouponSheetHintConstraints(
    private val qrCodeScanButton: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(qrCodeScanButton.bottom, 26.dp)
            start.linkTo(parent.start, 16.dp)
            end.linkTo(parent.end, 16.dp)
            // Top and bottom are both linked, so the element is held between the scan button and
            // the parent's bottom edge.
            bottom.linkTo(parent.bottom, 44.dp)

            // The width fills the space between the two 16 dp side margins.
            width = Dimension.fillToConstraints
        }
    }
}
