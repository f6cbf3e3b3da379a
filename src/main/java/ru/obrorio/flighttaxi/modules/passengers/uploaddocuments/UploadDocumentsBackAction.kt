/*
 * Handles the back click with a 300 ms debounce. An accepted click first logs an analytics event
 * and then navigates back through the bone.
 */
package ru.obrorio.flighttaxi.modules.passengers.uploaddocuments

import kotlin.jvm.internal.Ref
import pro.sollarex.bones.extensions.goBack
import ru.obrorio.flighttaxi.services.analytics.events.passengers.uploadingdocuments.UploadDocumentsBackClickEvent

internal class UploadDocumentsBackAction(
    private val latest: Ref.LongRef,
    private val bone: UploadPassengerDocumentBone,
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms
        if (now - latest.element >= 300L) {
            bone.sendAnalyticEvent(UploadDocumentsBackClickEvent())
            bone.goBack()

            // The time is stamped only on accepted clicks, so dropped taps do not extend the
            // window.
            latest.element = now
        }
    }
}
