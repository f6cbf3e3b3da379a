/*
 * Pins a layout child's bottom edge 20 dp above the parent's bottom and leaves every other edge
 * unset.
 */
package ru.obrorio.flighttaxi.modules.profile.paymentinformation.profileswifttemplates

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainBottomToParent : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom, 20.dp)
    }
}
