/*
 * Drives the screen where a passenger re-uploads documents for tickets that came back in feedback
 * status. At construction, each feedback ticket is paired with its own document repository. A
 * Compose-observed flag decides whether submission is enabled. Three things reload tickets and
 * recompute that flag: the startup coroutine, adding files, and closing the uploaded-files view.
 * submitTickets sends every feedback ticket, then navigates back.
 */
package ru.obrorio.flighttaxi.modules.passengers.feedback

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import pro.sollarex.bones.extensions.goBack
import pro.sollarex.bones.extensions.present

import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.modules.passengers.uploaddocuments.DocumentImageViewerBone
import ru.obrorio.flighttaxi.modules.supportchat.ChooseGetFileBone
import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx
import ru.obrorio.flighttaxi.services.analytics.events.passengers.feedback.EditPassportsErrorFileClickEvent
import ru.obrorio.flighttaxi.services.network.models.res.DocumentFile
import ru.obrorio.flighttaxi.services.network.models.res.DocumentFileStatus
import ru.obrorio.flighttaxi.services.network.models.res.PassportTicket
import ru.obrorio.flighttaxi.services.network.models.res.TicketStatus
import ru.obrorio.flighttaxi.services.repositories.documenttickets.DocumentTicketsRepositoryImpl
import ru.obrorio.flighttaxi.services.repositories.passengerdocuments.models.PassengerDocumentFile
import ru.obrorio.flighttaxi.services.repositories.passengerdocuments.models.dto.PassengerDocumentsDto
import ru.obrorio.flighttaxi.services.repositories.passengerdocuments.repo.IPassengerDocumentRepository
import ru.obrorio.flighttaxi.services.repositories.passengerdocuments.repo.PassengerDocumentRepositoryImpl

class EditingDocumentsBone(
    val orderId: String,
    private val orderLegId: String,
    private val tickets: DocumentTicketsRepositoryImpl
) : AnalyticsPhalanx(), CoroutineScope by CoroutineScopeDelegate() {

    /**
     * Factory for the fragment that hosts this bone's Compose screen; each call builds a new
     * EditingDocumentsFragment.
     */
    override val seed = { EditingDocumentsFragment() }

    /**
     * Holds one entry per ticket that was in feedback status at construction, each with a
     * repository for this order and leg. Despite the name it is a list, and it is never rebuilt.
     */
    private val ticketsDocumentRepositoriesMap: List<Pair<PassportTicket, PassengerDocumentRepositoryImpl>>

    /**
     * Backs the submit button's enabled flag; as Compose state, UI reading it through
     * getSubmitTicketsButtonState recomposes when it changes.
     */
    private val submitTicketsButtonStateHolder: MutableState<Boolean>

    init {
        val tsFiltered = tickets.allTickets.filter { t -> t.status == TicketStatus.feedback }
        ticketsDocumentRepositoriesMap = tsFiltered.map {
            it to PassengerDocumentRepositoryImpl(
                PassengerDocumentsDto(orderId = orderId, orderLegId = orderLegId, ticket = it),
                tickets
            )
        }
        // Initially enabled only when every feedback ticket has files and all of them are new
        submitTicketsButtonStateHolder = mutableStateOf(tsFiltered.all { it.files?.any { f -> f.status != DocumentFileStatus.new } == false })
        // Replaces the synchronous initial value above with one computed from freshly loaded
        // tickets.
        launch {
            recalculateSubmitTicketButtonState(tickets.loadTickets())
        }
    }


    fun getTicketsDocumentRepositoriesMap(): List<Pair<PassportTicket, PassengerDocumentRepositoryImpl>> {
        return ticketsDocumentRepositoriesMap
    }

    private fun setSubmitTicketsButtonState(state: Boolean) {
        submitTicketsButtonStateHolder.value = state
    }

    fun getSubmitTicketsButtonState(): Boolean = submitTicketsButtonStateHolder.value

    fun showChooseFileDialog(ticket: PassportTicket) {
        present(ChooseGetFileBone { files ->
            val repFiles = files.map { f -> PassengerDocumentFile.fromLocalFile(f) }
            // Matches by ticket equality; first throws NoSuchElementException if the ticket was
            // not in feedback status when the bone was built.
            val repositoryImpl = getTicketsDocumentRepositoriesMap().first { t -> t.first == ticket }
            repositoryImpl.second.addFiles(repFiles)
            recalculateSubmitTicketButtonState(tickets.loadTickets())
        })
    }

    // Enabled when every ticket has at least one new file
    private fun recalculateSubmitTicketButtonState(currentTickets: List<PassportTicket>) {
        // Counts every ticket loadTickets returns, with no feedback filter. For example, A with
        // files [new] and B with null files gives true and (null == true) = false, so the button
        // is disabled.
        val result = currentTickets.all { t -> t.files?.any { f -> f.status == DocumentFileStatus.new } == true }
        setSubmitTicketsButtonState(result)
    }

    suspend fun submitTickets() {
        // Re-reads allTickets at call time instead of using the list built in init, and submits
        // the tickets one after another in list order.
        val feedbackTickets = tickets.allTickets
            .filter { t -> t.status == TicketStatus.feedback }
        feedbackTickets
            .forEach { tt ->
                tickets.submitTicket(tt)
            }
        // Called once after all feedback tickets are submitted.
        if (feedbackTickets.isNotEmpty()) goBack()
    }

    fun showUploadedFeedbackFiles(repo: IPassengerDocumentRepository) {
        present(FeedbackFilesBone(repo) {
            recalculateSubmitTicketButtonState(tickets.loadTickets())
        })
    }

    fun showBadFileFullscreen(it: DocumentFile) {
        // The analytics event is sent before the viewer is presented; the viewer's callback does
        // nothing.
        sendAnalyticEvent(EditPassportsErrorFileClickEvent())
        present(
            DocumentImageViewerBone(PassengerDocumentFile.fromServerFile(it)) {

            }
        )
    }
}
