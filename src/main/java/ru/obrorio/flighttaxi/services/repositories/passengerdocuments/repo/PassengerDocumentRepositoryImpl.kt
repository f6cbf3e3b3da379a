/*
 * Keeps the list of a passenger's document files for one order leg, combining files already
 * attached to a server ticket with files still being uploaded, and publishes it through the
 * documents state flow. Adding files creates the ticket first when none exists, then uploads each
 * file against the ticket id. Each successful upload returns a new ticket, which replaces the
 * local one and is passed on to the ticket repository. Failed uploads stay in the pending list,
 * marked with an error, until they are retried or deleted.
 */
package ru.obrorio.flighttaxi.services.repositories.passengerdocuments.repo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import pro.sollarex.shu.getOrThrow
import pro.sollarex.shu.resource.operations.call
import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.services.network.CreateTicket
import ru.obrorio.flighttaxi.services.network.deleteTicketFileOperation
import ru.obrorio.flighttaxi.services.network.models.req.DeleteDocumentFilesReq
import ru.obrorio.flighttaxi.services.network.models.res.CreatePassportTicketReq
import ru.obrorio.flighttaxi.services.network.models.res.PassportTicket
import ru.obrorio.flighttaxi.services.repositories.documenttickets.IDocumentTicketsRepository
import ru.obrorio.flighttaxi.services.repositories.passengerdocuments.models.PassengerDocumentFile
import ru.obrorio.flighttaxi.services.repositories.passengerdocuments.models.UploadDocumentFileStatus
import ru.obrorio.flighttaxi.services.repositories.passengerdocuments.models.UploadErrorType
import ru.obrorio.flighttaxi.services.repositories.passengerdocuments.models.dto.PassengerDocumentsDto
import ru.obrorio.flighttaxi.services.repositories.passengerdocuments.upload.DocumentFileUploadService

class PassengerDocumentRepositoryImpl(
    private val dto: PassengerDocumentsDto,
    private val ticketRepo: IDocumentTicketsRepository,
) : IPassengerDocumentRepository, CoroutineScope {
    private val scopeDelegate = CoroutineScopeDelegate()
    override val coroutineContext get() = scopeDelegate.coroutineContext

    /**
     * Files not yet confirmed by the server, pending or failed; an entry leaves this list only
     * after a successful upload or a local delete.
     */
    private var uploadingFiles = listOf<PassengerDocumentFile>()
    private var localTicket = dto.ticket
    private val uploadService = DocumentFileUploadService()

    /**
     * Declared after uploadingFiles and localTicket because its initial value reads them; at
     * construction the pending list is empty, so the first value is just the ticket's files, or
     * empty when the dto has no ticket.
     */
    private val mutableDocuments = MutableStateFlow(getTicketFiles() + uploadingFiles)
    override val documents: StateFlow<List<PassengerDocumentFile>> = mutableDocuments

    private fun setLocalTicket(ticket: PassportTicket?) {
        localTicket = ticket

        ticket?.let {
            // Only a non-null ticket is pushed to the ticket repository; setting null leaves that
            // repository unchanged.
            ticketRepo.setNewTicketInformation(it)
        }

        // This method is not suspending, so the emission is launched in this object's scope and
        // may run after the caller continues.
        launch { emitData() }
    }

    private fun getTicketFiles(): List<PassengerDocumentFile> {
        return localTicket?.files?.map { PassengerDocumentFile.fromServerFile(it) } ?: listOf()
    }

    override suspend fun addFiles(files: List<PassengerDocumentFile>) {
        uploadingFiles = uploadingFiles + files
        // distinctBy keeps the first entry for each id, so a file that is already pending keeps
        // its current entry and status.
        uploadingFiles = uploadingFiles.distinctBy { it.id }
        // tryEmit on a state flow always succeeds, so the new files are shown before any network
        // work starts.
        mutableDocuments.tryEmit(getTicketFiles() + uploadingFiles)

        if (localTicket == null) {
            val ticket = createTicket(dto.orderId, dto.orderLegId)
            setLocalTicket(ticket)
            // After a failed creation, every pending file, including earlier ones, is marked with
            // the Unknown error.
            if (ticket == null) {
                uploadingFiles = uploadingFiles.map {
                    it.copy(uploadStatus = UploadDocumentFileStatus.UploadError(UploadErrorType.Unknown))
                }
            }
        }

        // Null here means ticket creation failed; the files then remain in uploadingFiles, marked
        // as failed.
        localTicket?.let { ticket ->
            files.forEach { file ->
                uploadService.uploadFile(file.sourceUrl, ticket.id).fold(
                    onSuccess = { ticket ->
                        setLocalTicket(ticket)
                        uploadingFiles = uploadingFiles - file
                    },
                    onFailure = { failure ->
                        handleError(file, failure)
                    }
                )
            }
        }

        // For example, with files A and B and an existing ticket, A uploads and B fails: the
        // ticket becomes the one returned for A, A leaves the pending list, and B stays there with
        // an error. This emits the ticket's files followed by B.
        emitData()
    }

    override suspend fun retryUpload(file: PassengerDocumentFile) {
        // The file is found by equality, so it must equal the entry currently held in the pending
        // list.
        val fileIndex = uploadingFiles.indexOf(file)

        val fileForReupload = file.copy(uploadStatus = UploadDocumentFileStatus.Progress)

        val newList = uploadingFiles.toMutableList()
        newList[fileIndex] = fileForReupload
        uploadingFiles = newList

        emitData()

        // The Progress status stays on screen for three seconds; then addFiles keeps this entry,
        // because its id is already pending.
        delay(3000)
        addFiles(listOf(fileForReupload))
    }

    override suspend fun deleteFile(file: PassengerDocumentFile) {
        // Only server-confirmed files are deleted through the API, which needs an existing ticket;
        // any other file is just dropped locally.
        if (file.uploadStatus is UploadDocumentFileStatus.Success) {
            val body = DeleteDocumentFilesReq(
                ticketId = localTicket!!.id,
                fileIds = listOf(file.id)
            )
            // A failed request throws out of this method before the ticket changes, and the final
            // emission is skipped.
            val ticket = deleteTicketFileOperation(body).run().getOrThrow().value
            setLocalTicket(ticket)
        } else {
            uploadingFiles = uploadingFiles - file
        }

        emitData()
    }

    /**
     * Replaces the entry in place, keeping list order; it does not emit, because addFiles emits
     * after all uploads finish.
     */
    private fun handleError(file: PassengerDocumentFile, error: UploadErrorType) {
        val fileIndex = uploadingFiles.indexOf(file)

        val fileForReupload = file.copy(
            uploadStatus = UploadDocumentFileStatus.UploadError(error)
        )

        val newList = uploadingFiles.toMutableList()
        newList[fileIndex] = fileForReupload
        uploadingFiles = newList
    }

    private suspend fun createTicket(orderId: String, orderLegId: String): PassportTicket? {
        val body = CreatePassportTicketReq(
            orderId = orderId,
            orderLegId = orderLegId
        )

        return runCatching {
            CreateTicket.call(body).getOrThrow().value
        }.getOrElse {
            // Without a ticket nothing can be uploaded, so every shown document is marked as failed
            mutableDocuments.emit(mutableDocuments.value.map {
                it.copy(
                    uploadStatus = UploadDocumentFileStatus.UploadError(
                        UploadErrorType.Unknown
                    )
                )
            })
            null
        }
    }

    private suspend fun emitData() {
        // Ticket files always come before pending files, matching the order used in addFiles and
        // the initial value.
        mutableDocuments.emit(getTicketFiles() + uploadingFiles)
    }
}
