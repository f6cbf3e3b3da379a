/*
 * Bone behind the invoice detail sheet: it holds the invoice and an optional callback and logs a
 * screen-open analytics event. If an invoice was chosen for payment, it loads payment methods and
 * presents PaymentMethodDialogBone once the bone is orphaned.
 */
package ru.obrorio.flighttaxi.modules.purchase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import pro.sollarex.bones.extensions.present
import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.resource.operations.call

import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx
import ru.obrorio.flighttaxi.services.analytics.events.AdditionalInvoiceScreenOpenEvent
import ru.obrorio.flighttaxi.services.network.RequestPaymentMethods
import ru.obrorio.flighttaxi.services.network.models.res.Invoice

/**
 * @see BillDetailDialogFragment
 */
internal class BillDetailDialogBone(
    val invoice: Invoice,
    val callback: ((Invoice) -> Unit)? = null
) : AnalyticsPhalanx(), CoroutineScope by CoroutineScopeDelegate() {

    override val seed = { BillDetailDialogFragment() }

    /**
     * Set by the fragment's pay action when no callback exists; null means nothing is opened on
     * orphaning.
     */
    var selectedInvoice: Invoice? = null

    private fun showPaymentMethodDialog(invoice: Invoice) {
        launch {
            // A failed request or a missing body yields an empty list, and the dialog is still
            // shown.
            val methods = RequestPaymentMethods.call(invoice).getOrNull()?.value?.methods.orEmpty()
            withContext(Dispatchers.Main) {
                present(PaymentMethodDialogBone(invoice, methods))
            }
        }
    }

    override fun onOrphaned() {
        selectedInvoice?.let { showPaymentMethodDialog(it) }
        super.onOrphaned()
    }

    fun sendScreenAppearAnalyticsEvent() {
        sendAnalyticEvent(
            AdditionalInvoiceScreenOpenEvent(
                invoice.priceWithDiscount,
            ),
        )
    }
}
