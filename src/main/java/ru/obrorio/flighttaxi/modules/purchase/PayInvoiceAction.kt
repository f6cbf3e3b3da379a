/*
 * Callback bound to one invoice when it is built; each call asks the bone to pay that same
 * invoice.
 */
package ru.obrorio.flighttaxi.modules.purchase

import ru.obrorio.flighttaxi.services.network.models.res.Invoice

internal class PayInvoiceAction(
    private val bone: OrderInfoBone,
    private val invoice: Invoice
) : () -> Unit {
    override fun invoke() {
        bone.payInvoice(invoice)
    }
}
