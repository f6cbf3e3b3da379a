/*
 * Handles the undo click with a 300 ms debounce. An accepted click logs an analytics event, then
 * asks the bone to show the cancel-ticket dialog.
 */
package ru.obrorio.flighttaxi.modules.passengers.uploaddocuments

import kotlin.jvm.internal.Ref
import ru.obrorio.flighttaxi.services.analytics.events.passengers.uploadingdocuments.UploadDocumentsUndoClickEvent

internal class UploadDocumentsUndoAction(
    private val latest: Ref.LongRef,
    private val bone: UploadPassengerDocumentBone,
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms
        if (now - latest.element >= 300L) {
            bone.sendAnalyticEvent(UploadDocumentsUndoClickEvent())
            bone.showCancelTicketDialog()

            // With a stamp of 5000, a click at 5299 gives 299 and is dropped, while one at 5300
            // passes and becomes the new stamp.
            latest.element = now
        }
    }
}
