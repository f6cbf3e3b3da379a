/*
 * Handles a tap on an additional invoice. It logs an analytics event first, then presents a bill
 * detail dialog whose pay callback hands the chosen invoice back to the order bone for payment.
 */
package ru.obrorio.flighttaxi.modules.purchase

import pro.sollarex.bones.extensions.present
import ru.obrorio.flighttaxi.services.analytics.events.OrderScreenAdditionalInvoiceClickEvent
import ru.obrorio.flighttaxi.services.network.models.res.Invoice

class AdditionalInvoiceAction(
    private val bone: OrderInfoBone,
) : (Invoice) -> Unit {

    override fun invoke(invoice: Invoice) {
        bone.sendAnalyticEvent(OrderScreenAdditionalInvoiceClickEvent)
        bone.present(BillDetailDialogBone(invoice) { bone.payInvoice(it) })
    }
}
