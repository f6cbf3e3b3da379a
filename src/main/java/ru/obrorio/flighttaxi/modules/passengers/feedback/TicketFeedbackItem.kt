/*
 * Renders one ticket's feedback card. It shows a grey title with the count of server-rejected
 * files, then one row per rejected file with dividers, then a row holding an add button and a
 * status button. The document list comes from the repository's documents flow. Until that flow
 * emits, the list starts as the ticket's own files mapped through
 * PassengerDocumentFile.fromServerFile. The add button hands the ticket back to the caller. The
 * status button shows an upload state derived from that list.
 */
package ru.obrorio.flighttaxi.modules.passengers.feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.MiraiBorderButton
import ru.obrorio.flighttaxi.modules.passengers.feedback.components.FeedbackDocumentsStatusButton
import ru.obrorio.flighttaxi.modules.passengers.feedback.components.FileFeedbackItem
import ru.obrorio.flighttaxi.services.network.models.res.DocumentFile
import ru.obrorio.flighttaxi.services.network.models.res.DocumentFileStatus
import ru.obrorio.flighttaxi.services.network.models.res.PassportTicket
import ru.obrorio.flighttaxi.services.repositories.passengerdocuments.models.PassengerDocumentFile
import ru.obrorio.flighttaxi.services.repositories.passengerdocuments.models.UploadDocumentFileStatus
import ru.obrorio.flighttaxi.services.repositories.passengerdocuments.repo.IPassengerDocumentRepository
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

/**
 * Performs no action itself: rejected-file taps pass out a DocumentFile, the status button passes
 * out documentRepo, and the add button passes out the ticket.
 */
@Composable
fun TicketFeedbackItem(
    modifier: Modifier,
    ticket: PassportTicket,
    documentRepo: IPassengerDocumentRepository,
    showBadFileClick: (DocumentFile) -> Unit,
    onFileShownClick: (repo: IPassengerDocumentRepository) -> Unit,
    addPhotoClick: (ticket: PassportTicket) -> Unit,
) {
    // A null ticket.files makes the initial value an empty list, so the status starts as idle and
    // the badge starts as hidden.
    val filesLiveData = documentRepo.documents.collectAsState(
        ticket.files?.map { PassengerDocumentFile.fromServerFile(it) } ?: emptyList()
    )
    
    // Reading filesLiveData.value inside derivedStateOf makes the status recompute on each
    // emission of the flow.
    val fileStatus by remember {
        derivedStateOf {
            val files = filesLiveData.value
            // Progress is checked first, so it wins over errors. For example, one file in Progress
            // plus one with UploadError yields progress.
            if (files.any { it.uploadStatus == UploadDocumentFileStatus.Progress })
                return@derivedStateOf FeedbackFileStatus.progress
            
            // UploadError is matched by type, so any of its instances counts, while Progress is
            // compared by equality.
            if (files.any { it.uploadStatus is UploadDocumentFileStatus.UploadError })
                return@derivedStateOf FeedbackFileStatus.error
            
            return@derivedStateOf FeedbackFileStatus.idle
        }
    }

    // Taken from ticket.files rather than the flow, so the rejected list follows the ticket as
    // passed in and not upload updates. It is null when the ticket has no files.
    val badFiles = ticket.files?.filter { it.status == DocumentFileStatus.bad }

    Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // A null badFiles formats as 0 in the title.
        Text(
            stringResource(
                R.string.editingdocsscr_errorfiles_sectiontitle,
                badFiles?.count() ?: 0
            ).uppercase(),
            color = Color(0xFF999A9F),
            style = MiraiTypography.header6
        )

        Spacer(Modifier.height(16.dp))

        Column(
            Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(12.dp))
                .padding(16.dp),
             verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Each rejected file is followed by spacer, divider and spacer, so a divider also
            // separates the last file from the buttons.
            badFiles?.forEach {
                FileFeedbackItem(
                    Modifier.fillMaxWidth(),
                    file = it,
                    showBadFileClick = showBadFileClick
                )
                Spacer(Modifier.height(12.dp))

                HorizontalDivider()

                Spacer(Modifier.height(12.dp))
            }

            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // weight(1f) gives this button the width left after the 10dp spacer and the fixed
                // 76dp status button.
                MiraiBorderButton(
                    Modifier.weight(1f),
                    stringResource(R.string.editingdocsscr_addcrct_btn)
                ) {
                    addPhotoClick(ticket)
                }

                Spacer(Modifier.width(10.dp))

                // The badge text and its visibility both come from files whose server status is
                // new, counted over the current flow value.
                FeedbackDocumentsStatusButton(
                    Modifier.width(76.dp),
                    filesLiveData.value.filter { it.serverStatus == DocumentFileStatus.new }.count().toString(),
                    fileStatus,
                    filesLiveData.value.any { it.serverStatus == DocumentFileStatus.new },
                    onClick = { onFileShownClick(documentRepo) }
                )
            }
        }
    }

}
