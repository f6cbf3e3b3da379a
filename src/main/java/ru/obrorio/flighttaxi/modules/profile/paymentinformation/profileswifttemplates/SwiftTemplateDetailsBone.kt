/*
 * Handles the create, update, delete and cancel actions of the SWIFT template details screen. Each
 * data action sends an analytics event, then runs the repository call with the root loader shown,
 * then navigates back. The new-versus-edit case is decided by comparing details to
 * SwiftDetails.empty, which picks the analytics event.
 */
package ru.obrorio.flighttaxi.modules.profile.paymentinformation.profileswifttemplates

import pro.sollarex.bones.extensions.goBack
import ru.obrorio.flighttaxi.core.extensions.rootBone
import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx
import ru.obrorio.flighttaxi.services.analytics.events.paymentinfo.PaymentInfoEditInvoiceCancelClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.paymentinfo.PaymentInfoEditInvoiceDeleteClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.paymentinfo.PaymentInfoEditInvoiceSaveClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.paymentinfo.PaymentInfoNewInvoiceCloseClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.paymentinfo.PaymentInfoNewInvoiceSaveClickEvent
import ru.obrorio.flighttaxi.services.network.models.res.SwiftDetails
import ru.obrorio.flighttaxi.services.repositories.swift.SwiftTemplateRepository

class SwiftTemplateDetailsBone(
    val details: SwiftDetails = SwiftDetails.empty,
    private val swiftRepository: SwiftTemplateRepository,
) : AnalyticsPhalanx(), SwiftTemplateDelegate {

    /**
     * Each call builds a new fragment instance for this bone.
     */
    override val seed: () -> SwiftTemplateDetailsFragment = {
        SwiftTemplateDetailsFragment()
    }

    override suspend fun create(swiftTemplate: SwiftDetails) {
        // Default empty details mean a new template, so the New save event is sent; any other
        // details send the Edit save event.
        sendAnalyticEvent(if (details == SwiftDetails.empty) PaymentInfoNewInvoiceSaveClickEvent else PaymentInfoEditInvoiceSaveClickEvent)
        detailsActionWithLoader { swiftRepository.createTemplate(swiftTemplate) }
        // Runs only after the repository call returns, so the screen closes once the template is
        // saved.
        goBack()
    }

    override suspend fun delete(id: String) {
        sendAnalyticEvent(PaymentInfoEditInvoiceDeleteClickEvent)
        detailsActionWithLoader { swiftRepository.deleteTemplate(id) }
        goBack()
    }

    override suspend fun update(swiftTemplate: SwiftDetails) {
        sendAnalyticEvent(if (details == SwiftDetails.empty) PaymentInfoNewInvoiceSaveClickEvent else PaymentInfoEditInvoiceSaveClickEvent)
        detailsActionWithLoader { swiftRepository.updateTemplate(swiftTemplate) }
        goBack()
    }

    override fun cancel() {
        // Cancel makes no repository call and only reports which screen variant was closed before
        // going back.
        sendAnalyticEvent(if (details == SwiftDetails.empty) PaymentInfoNewInvoiceCloseClickEvent else PaymentInfoEditInvoiceCancelClickEvent)
        goBack()
    }

    /**
     * Runs three steps in order (show loader, await action, hide loader), so the loader covers the
     * whole repository call.
     */
    private suspend fun detailsActionWithLoader(action: suspend () -> Unit) {
        rootBone?.showLoader()
        action()
        rootBone?.hideLoader()
    }
}
