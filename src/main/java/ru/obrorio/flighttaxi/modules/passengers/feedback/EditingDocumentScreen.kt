/*
 * Shows a screen where a passenger reviews ticket documents that came back in feedback and sends
 * corrected files to a manager. The bone passed in supplies all data: the map of tickets to
 * document repositories and the enabled state of the submit button. It also receives every user
 * action: going back, viewing uploaded files, picking a file, opening a bad file and submitting.
 * Every click except opening a bad file sends an analytics event to the bone before acting. The
 * layout is a toolbar, a scrolling list that takes the remaining height, and a submit button
 * pinned to the bottom.
 */
package ru.obrorio.flighttaxi.modules.passengers.feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.launch

import pro.sollarex.bones.extensions.goBack

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.MiraiBlueButton
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.services.analytics.events.passengers.feedback.EditPassportsAddCorrectFilesClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.passengers.feedback.EditPassportsBackClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.passengers.feedback.EditPassportsSendManagerClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.passengers.feedback.EditPassportsShowAddedFilesClickEvent
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.backgroundPrimary

@Composable
fun EditingDocumentScreen(modifier: Modifier, bone: EditingDocumentsBone) {
    // This scope belongs to the composition, so a submission still running when the screen leaves
    // composition is cancelled with it.
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = modifier.background(backgroundPrimary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The status bar padding keeps the 42dp toolbar below the system status bar rather than
        // under it.
        Box(
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxWidth()
                .height(42.dp)
        ) {
            Image(
                painterResource(R.drawable.ic_toolbar_back), "",
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 9.dp)
                    .noRippleClickable {
                        bone.sendAnalyticEvent(EditPassportsBackClickEvent())
                        bone.goBack()
                    }
            )
            Text(
                stringResource(R.string.editingdocsscr_title),
                modifier = Modifier.align(Alignment.Center),
                color = Color.Black,
                style = MiraiTypography.header5
            )
        }
        // Because of weight(1f), the list fills only the height left between the toolbar and the
        // bottom box, so the submit button stays visible however many tickets there are and only
        // this area scrolls.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            // Each map entry draws one TicketFeedbackItem followed by a 12dp spacer; map is used
            // only for these side effects and its resulting list is discarded. The map is read
            // from the bone again on every recomposition, and an empty map leaves this area blank.
            // Unlike the other two callbacks, bad-file clicks go to the bone without an analytics
            // event.
            bone.getTicketsDocumentRepositoriesMap().map { (ticketFeedback, documentsRepository) ->
                TicketFeedbackItem(
                    modifier = Modifier.fillMaxWidth(),
                    ticket = ticketFeedback,
                    documentRepo = documentsRepository,
                    showBadFileClick = bone::showBadFileFullscreen,
                    onFileShownClick = { repositoryFiles ->
                        bone.sendAnalyticEvent(EditPassportsShowAddedFilesClickEvent())
                        bone.showUploadedFeedbackFiles(repositoryFiles)
                    },
                    addPhotoClick = { ticket ->
                        bone.sendAnalyticEvent(EditPassportsAddCorrectFilesClickEvent())
                        bone.showChooseFileDialog(ticket)
                    },
                )
                Spacer(modifier = Modifier.height(12.dp))
            }
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(horizontal = 16.dp)
                .padding(top = 10.dp, bottom = 16.dp)
        ) {
            // The enabled state is read from the bone when the screen composes, so the button only
            // changes when this composable recomposes.
            MiraiBlueButton(
                Modifier.fillMaxWidth(),
                stringResource(R.string.cmn_sendmgr_btn),
                isEnabled = bone.getSubmitTicketsButtonState()
            ) {
                bone.sendAnalyticEvent(EditPassportsSendManagerClickEvent())
                // The analytics event is sent before submission starts and does not depend on its
                // result; launching lets the click handler return at once.
                coroutineScope.launch {
                    bone.submitTickets()
                }
            }
        }
    }
}
