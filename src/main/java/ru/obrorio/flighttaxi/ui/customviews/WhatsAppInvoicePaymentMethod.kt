/*
 * A PaymentMethod whose defaults give the whatsAppInvoice type, the WhatsAppInvoice id and an
 * empty specificString.
 */
package ru.obrorio.flighttaxi.ui.customviews

class WhatsAppInvoicePaymentMethod(
    override val id: String = "WhatsAppInvoice",
    override val type: PaymentMethodType = PaymentMethodType.whatsAppInvoice,
    override val specificString: String = ""
): PaymentMethod
