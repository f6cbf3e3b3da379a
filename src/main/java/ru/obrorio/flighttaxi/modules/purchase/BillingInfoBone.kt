/*
 * Collects the payer's bill-to name and address for a Swift bill and requests the bill from the
 * server. requestBill sends an analytics event and shows the root loader. It then runs
 * PayFromSwift on the IO dispatcher and, back on Main, opens SuccessBillingBone with the returned
 * link. Any failure instead hides the loader and shows an error dialog. showTemplates opens a
 * template picker, whose choice is written back into the same two form states through
 * saveTemplate.
 */
package ru.obrorio.flighttaxi.modules.purchase

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope

import pro.sollarex.bones.extensions.present
import pro.sollarex.bones.extensions.goBack
import pro.sollarex.shu.getOrThrow
import pro.sollarex.shu.resource.operations.call

import ru.obrorio.flighttaxi.RootBone
import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.core.dialogs.AppDialogBone
import ru.obrorio.flighttaxi.core.dialogs.AppDialogsDataHolder
import ru.obrorio.flighttaxi.core.extensions.rootBone
import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx
import ru.obrorio.flighttaxi.services.analytics.events.RequestSwiftBillClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.SwiftTopupScreenOpenEvent
import ru.obrorio.flighttaxi.services.network.PayFromSwift
import ru.obrorio.flighttaxi.services.network.models.req.SwiftPaymentRequest
import ru.obrorio.flighttaxi.services.network.models.res.Invoice
import ru.obrorio.flighttaxi.services.network.models.res.SwiftDetails

class BillingInfoBone(
    private val invoice: Invoice
) : AnalyticsPhalanx(),
    CoroutineScope by CoroutineScopeDelegate() {

    override val seed = {
        BillingInfoBottomSheet()
    }

    /**
     * Holds the form's bill-to text, starting empty. The user's typing and saveTemplate both write
     * it, and requestBill reads it when it sends.
     */
    val billToFieldState: MutableState<String> = mutableStateOf("")
    val addressState: MutableState<String> = mutableStateOf("")

    fun requestBill() {
        analyticsService.sendEvent(RequestSwiftBillClickEvent)

        // Read once, so the success path and the catch path act on the same root. If it is null,
        // the loader, the dialog closing and the success screen are all skipped, but the error
        // dialog still appears.
        val root: RootBone? = rootBone
        root?.showLoader()

        // Built from the form values before the coroutine starts; this is what the success screen
        // receives alongside the link.
        val details = SwiftDetails(
            billToFieldState.value,
            addressState.value
        )

        launch(Dispatchers.Main) {
            try {
                // The network call runs off the main thread. getOrThrow turns a failed result into
                // an exception that the catch below handles, and the two nested value reads unwrap
                // the response into pdfLink.
                val pdfLink = withContext(Dispatchers.IO) {
                    val request = SwiftPaymentRequest(
                        this@BillingInfoBone.invoice,
                        billToFieldState.value,
                        addressState.value,
                    )

                    PayFromSwift.call(request)
                        .getOrThrow()
                        .value
                        .value
                }

                root?.let {
                    it.hideLoader()
                    // Dialogs are closed before presenting, so the success screen replaces this
                    // sheet rather than stacking on it.
                    it.closeAllDialogsIfNeeded()

                    it.present(SuccessBillingBone(pdfLink, details))
                }
            } catch (e: Throwable) {
                root?.hideLoader()
                showErrorDialog()
            }
        }
    }

    private fun showErrorDialog() {
        present(
            AppDialogBone(
                AppDialogsDataHolder.ErrorDialog()
            )
        )
    }

    fun senOpenScreenAnalyticEvent() {
        analyticsService.sendEvent(SwiftTopupScreenOpenEvent)
    }

    private fun saveTemplate(
        newTemplate: SwiftDetails
    ) {
        billToFieldState.value = newTemplate.billTo
        // A template without an address clears the field to an empty string, so the state never
        // holds null.
        addressState.value = newTemplate.address ?: ""
    }

    fun close() {
        goBack()
    }

    fun showTemplates() {
        // saveTemplate is passed as the callback, so picking a template overwrites both form
        // fields.
        present(
            BillingSwiftTemplatesBone(
                callback = ::saveTemplate
            )
        )
    }

}
