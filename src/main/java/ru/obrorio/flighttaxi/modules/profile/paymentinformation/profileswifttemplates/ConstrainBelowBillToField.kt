/*
 * Gives a layout child the parent's full width and puts its top 20 dp below the given bill-to
 * field reference.
 */
package ru.obrorio.flighttaxi.modules.profile.paymentinformation.profileswifttemplates

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBelowBillToField(
    private val billToField: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)

        // The gap is measured from that field's bottom edge, so moving the field moves this child
        // too.
        scope.top.linkTo(billToField.bottom, 20.dp)
    }
}
