/*
 * Runs a passenger document upload screen. On creation it builds a document repository for one
 * order and leg, seeded with the main ticket only when that ticket is new, and resumes any uploads
 * still in progress. Several actions first send an analytics event. Actions then either change
 * Compose state for the popup and cancel dialog, present a file chooser or an image viewer, or
 * launch coroutines on the ticket or document repository. Submitting or cancelling a ticket closes
 * the screen only after that call returns.
 */
package ru.obrorio.flighttaxi.modules.passengers.uploaddocuments

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.IntOffset

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.kodein.di.conf.KodeinGlobalAware

import pro.sollarex.bones.extensions.goBack
import pro.sollarex.bones.extensions.present

import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.modules.supportchat.ChooseGetFileBone
import ru.obrorio.flighttaxi.navigation.ContextedPhalanx
import ru.obrorio.flighttaxi.services.analytics.events.passengers.uploadingdocuments.UploadDocumentAddMoreClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.passengers.uploadingdocuments.UploadDocumentFileClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.passengers.uploadingdocuments.UploadDocumentFileDeleteClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.passengers.uploadingdocuments.UploadDocumentFileRetryClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.passengers.uploadingdocuments.UploadDocumentsSendManagerClickEvent
import ru.obrorio.flighttaxi.services.network.models.res.TicketStatus
import ru.obrorio.flighttaxi.services.repositories.documenttickets.IDocumentTicketsRepository
import ru.obrorio.flighttaxi.services.repositories.passengerdocuments.models.PassengerDocumentFile
import ru.obrorio.flighttaxi.services.repositories.passengerdocuments.models.UploadDocumentFileStatus
import ru.obrorio.flighttaxi.services.repositories.passengerdocuments.models.dto.PassengerDocumentsDto
import ru.obrorio.flighttaxi.services.repositories.passengerdocuments.repo.PassengerDocumentRepositoryImpl

/**
 * legId is used only to build the repository's dto; files is read once, on creation, to find
 * uploads to resume.
 */
class UploadPassengerDocumentBone(
    val orderId: String,
    legId: String,
    private val tickets: IDocumentTicketsRepository,
    val files: List<PassengerDocumentFile>
) : ContextedPhalanx(), CoroutineScope by CoroutineScopeDelegate(), KodeinGlobalAware {

    override val seed: () -> UploadPassengerDocumentFragment = { UploadPassengerDocumentFragment() }

    val passengerDocumentRepository: PassengerDocumentRepositoryImpl

    /**
     * Set only through showPopup and hidePopup; hiding keeps the last file and offset and changes
     * only the first property.
     */
    var additionActionPopupState by mutableStateOf(DocumentFilePopupState())
        private set

    /**
     * The setter is public, so the UI may write it directly as well as through the show and hide
     * methods.
     */
    var cancelTicketDialogVisibilityState by mutableStateOf(false)

    init {
        // Only a main ticket still in status new is handed to the repository; any other status is
        // replaced by null, so the repository starts without a ticket.
        val mainTicket = tickets.mainTicket.value
            ?.takeIf { it.status == TicketStatus.new }

        val dto = PassengerDocumentsDto(orderId, legId, mainTicket)
        passengerDocumentRepository = PassengerDocumentRepositoryImpl(dto, tickets)

        // Resume files whose upload is still in progress
        val inProgressFiles = files.filter { it.uploadStatus == UploadDocumentFileStatus.Progress }
        // addFiles is called even when no file is in progress, with an empty list.
        launch { passengerDocumentRepository.addFiles(inProgressFiles) }
    }

    fun addFile() {
        sendAnalyticEvent(UploadDocumentAddMoreClickEvent())
        // The chooser's callback converts each picked local file before handing the whole batch to
        // the repository.
        val bone = ChooseGetFileBone {
            val newFiles = it
                .map(PassengerDocumentFile::fromLocalFile)
            passengerDocumentRepository.addFiles(newFiles)
        }

        present(bone)
    }

    fun deleteFile(file: PassengerDocumentFile) {
        sendAnalyticEvent(UploadDocumentFileDeleteClickEvent())
        launch { passengerDocumentRepository.deleteFile(file) }
    }

    fun submitTicket() {
        sendAnalyticEvent(UploadDocumentsSendManagerClickEvent())
        // With no main ticket the analytics event is still sent, but nothing is submitted and the
        // screen stays open.
        val ticket = tickets.mainTicket.value ?: return
        launch {
            tickets.submitTicket(ticket)
            // goBack runs after submitTicket returns; if that call throws, the coroutine ends
            // before navigation and the screen stays.
            goBack()
        }
    }

    fun cancelTicket() {
        val ticket = tickets.mainTicket.value ?: return
        launch {
            tickets.cancelTicket(ticket)
            goBack()
        }
    }

    private var cancelTicketJob: Job? = null

    /**
     * Cancels the ticket this screen started (status new) once, however often the dialog reports
     * it; with no such ticket the screen just closes.
     */
    fun cancelTicketRepeatedly() {
        // A click while an earlier cancel is still running is ignored; once that job finishes, a
        // new call may launch another.
        if (cancelTicketJob?.isActive == true) return
        val ticket = tickets.mainTicket.value?.takeIf { it.status == TicketStatus.new } ?: return goBack()
        cancelTicketJob = launch {
            tickets.cancelTicket(ticket)
            goBack()
        }
    }

    /**
     * One click time for back and delete, so the two debounce each other.
     */
    private val latestClick = Ref.LongRef()

    /**
     * Each click builds a fresh action object, but both actions share latestClick.
     */
    fun onBackClick() = UploadDocumentsBackAction(latestClick, this).invoke()

    fun onDeleteClick() = UploadDocumentsUndoAction(latestClick, this).invoke()

    fun showCancelTicketDialog() { cancelTicketDialogVisibilityState = true }
    fun hideCancelTicketDialog() { cancelTicketDialogVisibilityState = false }

    fun showPopup(file: PassengerDocumentFile, offset: IntOffset) {
        // The positional copy replaces the first three properties together, so the popup opens for
        // this file at this offset.
        additionActionPopupState = additionActionPopupState.copy(true, file, offset)
    }

    fun hidePopup() { additionActionPopupState = additionActionPopupState.copy(false) }

    fun retryUpload(file: PassengerDocumentFile?) {
        sendAnalyticEvent(UploadDocumentFileRetryClickEvent())
        // A null file still records the retry event, then the coroutine does nothing.
        launch { file?.let { passengerDocumentRepository.retryUpload(it) } }
    }

    fun showFullscreenImage(it: PassengerDocumentFile) {
        sendAnalyticEvent(UploadDocumentFileClickEvent())
        // Matching is by substring, so "application/pdf" and "image/png" open the viewer, while
        // "text/plain" returns after the event.
        if (it.mimeType.contains("image").not() && it.mimeType.contains("pdf").not()) return

        val bone = DocumentImageViewerBone(it) {
            // A delete from the viewer runs on this screen's scope and goes through the same
            // repository as deleteFile.
            launch { passengerDocumentRepository.deleteFile(it) }
        }

        present(bone)
    }
}
