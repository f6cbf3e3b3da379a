/*
 * Places the order content area between the toolbar and either the pay button or the bottom of the
 * parent. The order state is read each time the constraints are applied, so the bottom link
 * follows the current primary invoice.
 */
package ru.obrorio.flighttaxi.modules.purchase

import androidx.compose.runtime.State
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import ru.obrorio.flighttaxi.services.network.models.res.OrderInfo

class ButtonConstraints(
    private val toolbar: ConstrainedLayoutReference,
    private val button: ConstrainedLayoutReference,
    private val order: State<OrderInfo>,
) : (ConstrainScope) -> Unit {

    override fun invoke(
        constrainScope: ConstrainScope
    ) {
        with(constrainScope) {
            top.linkTo(toolbar.bottom)
            // Ends above the pay button only when there is a primary invoice to pay
            this.bottom.linkTo(order.value.primaryInvoice?.let { button.top } ?: parent.bottom)
            // fillToConstraints stretches the height to span exactly from the top link to
            // whichever bottom link was chosen.
            height = Dimension.fillToConstraints
        }
    }
}
