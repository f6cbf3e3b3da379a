/*
 * Holds the state of an action popup for feedback attachments and runs file actions on its own
 * coroutine scope. Deleting a file, from the popup or from the fullscreen viewer, waits for the
 * repository call and then invokes the supplied callback. Retrying an upload does not invoke it.
 */
package ru.obrorio.flighttaxi.modules.passengers.feedback

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pro.sollarex.bones.extensions.present
import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.modules.passengers.uploaddocuments.DocumentFilePopupState
import ru.obrorio.flighttaxi.modules.passengers.uploaddocuments.DocumentImageViewerBone
import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx
import ru.obrorio.flighttaxi.services.repositories.passengerdocuments.models.PassengerDocumentFile
import ru.obrorio.flighttaxi.services.repositories.passengerdocuments.repo.IPassengerDocumentRepository

class FeedbackFilesBone internal constructor(
    val documentRepo: IPassengerDocumentRepository,
    val callBack: suspend () -> Unit
) : AnalyticsPhalanx(), CoroutineScope by CoroutineScopeDelegate() {

    override val seed = { FeedbackFilesBottomSheetFragment() }

    /**
     * Compose state, so readers recompose on each reassignment, and only this class can replace
     * it.
     */
    var additionActionPopupState by mutableStateOf(
        DocumentFilePopupState()
    )
        private set

    fun hidePopup() {
        // The copy keeps file and offset, so the last selection stays set after hiding.
        additionActionPopupState = additionActionPopupState.copy(
            isVisible = false
        )
    }

    fun deleteFile(file: PassengerDocumentFile) {
        launch {
            documentRepo.deleteFile(file)
            // Runs only after the delete returns, and is skipped if the delete throws.
            callBack.invoke()
        }
    }

    fun retryUpload(file: PassengerDocumentFile) {
        launch {
            documentRepo.retryUpload(file)
        }
    }

    fun showPopup(file: PassengerDocumentFile, offset: IntOffset) {
        additionActionPopupState = additionActionPopupState.copy(
            isVisible = true,
            file = file,
            offset = offset
        )
    }

    fun showFullscreenImage(it: PassengerDocumentFile) {
        // Substring match, so "image/png" and "application/pdf" both open the viewer, and other
        // types do nothing.
        val isDocument = it.mimeType.contains("image") || it.mimeType.contains("pdf")
        // The viewer's callback removes the shown file
        if (isDocument) present(DocumentImageViewerBone(it) { image ->
            launch {
                documentRepo.deleteFile(image)
                callBack.invoke()
            }
        })
    }
}
