/*
 * Supplies a seed that builds the bottom sheet fragment showing the document-upload description.
 */
package ru.obrorio.flighttaxi.modules.passengers.uploaddocuments

import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx

class UploadDocumentDescriptionBone : AnalyticsPhalanx() {
    override val seed: () -> UploadDocumentsDescriptionBottomSheetFragment =
        { UploadDocumentsDescriptionBottomSheetFragment() }
}
