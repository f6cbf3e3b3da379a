/*
 * Hosts the passenger document upload screen as a Compose view whose content reads state from the
 * bone object provided by the base class. Over the main screen it conditionally layers a popup
 * with retry and delete actions for one file, and a dialog that can cancel the ticket, each shown
 * according to state held on bone. Each action calls into bone and then hides its overlay. The
 * screen-open analytics event is sent once the view exists.
 */
package ru.obrorio.flighttaxi.modules.passengers.uploaddocuments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.Popup
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.navigation.BaseFragment
import ru.obrorio.flighttaxi.services.analytics.events.passengers.uploadingdocuments.UploadDocumentUndoDialogScreeOpenEvent
import ru.obrorio.flighttaxi.services.analytics.events.passengers.uploadingdocuments.UploadDocumentsScreenOpenEvent

class UploadPassengerDocumentFragment : BaseFragment<UploadPassengerDocumentBone>() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).also {
            it.setContent {
                UploadPassengerDocumentScreen(modifier = Modifier.fillMaxSize(), bone = bone)

                when {
                    // The popup appears only while the popup state reports it visible, and its
                    // position comes from the offset in that same state.
                    bone.additionActionPopupState.isVisible -> {
                        Popup(
                            offset = bone.additionActionPopupState.offset,
                            onDismissRequest = { bone.hidePopup() }
                        ) {
                            UploadDocumentsPopup(
                                retryModifier = Modifier.noRippleClickable {
                                    // Retry passes the state's file as it is, even when it is
                                    // null, whereas delete below acts only when a file is set. In
                                    // both, the file is read before hidePopup is called.
                                    bone.retryUpload(bone.additionActionPopupState.file)
                                    bone.hidePopup()
                                },
                                deleteModifier = Modifier.noRippleClickable {
                                    // With no file set, tapping delete does nothing and the popup
                                    // stays open.
                                    bone.additionActionPopupState.file?.let { file ->
                                        bone.deleteFile(file)
                                        bone.hidePopup()
                                    }
                                }
                            )
                        }
                    }
                }

                when {
                    bone.cancelTicketDialogVisibilityState -> {
                        bone.sendAnalyticEvent(UploadDocumentUndoDialogScreeOpenEvent())

                        // Dismissing the dialog from outside closes it without cancelling, as
                        // onDialogDismissed does; only the explicit button cancels the ticket.
                        Dialog(
                            onDismissRequest = {
                                bone.cancelTicketDialogVisibilityState = false
                            }
                        ) {
                            // Confirming cancels through cancelTicketRepeatedly and then clears
                            // the flag, so the dialog is no longer composed.
                            UploadDocumentsCancelTicketDialog(
                                onCancelTicketClicked = {
                                    bone.cancelTicketRepeatedly()
                                    bone.cancelTicketDialogVisibilityState = false
                                },
                                onDialogDismissed = {
                                    bone.cancelTicketDialogVisibilityState = false
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sent from onViewCreated, so it fires each time the fragment's view is created, including
        // when the fragment returns from the back stack with a new view.
        bone.sendAnalyticEvent(UploadDocumentsScreenOpenEvent())
    }
}
