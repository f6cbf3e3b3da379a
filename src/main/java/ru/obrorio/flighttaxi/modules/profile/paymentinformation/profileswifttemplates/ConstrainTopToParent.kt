/*
 * Pins a layout child's top edge to the parent's top with no margin and leaves the horizontal
 * edges unset.
 */
package ru.obrorio.flighttaxi.modules.profile.paymentinformation.profileswifttemplates

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainTopToParent : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
    }
}
