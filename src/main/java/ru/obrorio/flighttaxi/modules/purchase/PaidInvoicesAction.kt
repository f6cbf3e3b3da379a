/*
 * Logs the invoice click event, then shows the paid invoices screen. The screen gets the list
 * given when the action was built, not the current order's invoices.
 */
package ru.obrorio.flighttaxi.modules.purchase

import pro.sollarex.bones.extensions.show
import ru.obrorio.flighttaxi.modules.orders.invoces.PaidInvoiceBone
import ru.obrorio.flighttaxi.services.analytics.events.order.PayOrderInvoiceClickEvent
import ru.obrorio.flighttaxi.services.network.models.res.Invoice

class PaidInvoicesAction(
    private val bone: OrderInfoBone,
    private val paidInvoices: List<Invoice>,
) : () -> Unit {

    override fun invoke() {
        bone.sendAnalyticEvent(PayOrderInvoiceClickEvent)
        bone.show(PaidInvoiceBone(paidInvoices))
    }
}
