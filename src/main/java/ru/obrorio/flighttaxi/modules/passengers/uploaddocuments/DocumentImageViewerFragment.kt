/*
 * Shows one uploaded passenger document full screen on a black background, either as a zoomable
 * image or as a vertically scrolling PDF, with a back control and, for documents whose server
 * status is not bad, a delete control. The fragment only draws the UI and forwards user actions:
 * the document, the PDF reader state, delete-dialog visibility, navigation and deletion all go
 * through bone. Each user action first sends an analytics event and then calls the matching bone
 * method. The bad status decides which family of analytics events is sent and whether deletion is
 * offered at all.
 */
package ru.obrorio.flighttaxi.modules.passengers.uploaddocuments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.rizzi.bouquet.VerticalPDFReader
import pro.sollarex.bones.extensions.goBack
import pro.sollarex.bones.ui.FragmentSibling
import pro.sollarex.bones.ui.delegates.Page
import pro.sollarex.bones.ui.helpers.BoneDialogFragment
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.image.ZoomableImage
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.modules.passengers.components.dialogs.DeletePhotoDialog
import ru.obrorio.flighttaxi.services.analytics.events.passengers.feedback.BadDocumentFileBackClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.passengers.feedback.BadDocumentFileScreenOpenEvent
import ru.obrorio.flighttaxi.services.analytics.events.passengers.filedetails.DocumentFileScreenBackClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.passengers.filedetails.DocumentFileScreenDeleteClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.passengers.filedetails.DocumentFileScreenOpenEvent
import ru.obrorio.flighttaxi.services.analytics.events.passengers.filedetails.DocumentFileSubmitCancelFileClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.passengers.filedetails.DocumentFileSubmitDeleteFileClickEvent
import ru.obrorio.flighttaxi.services.network.models.res.DocumentFileStatus

class DocumentImageViewerFragment : BoneDialogFragment<DocumentImageViewerBone>(),
    FragmentSibling<DocumentImageViewerBone> by Page() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is built, so that the Fullscreen
        // theme takes effect and the dialog covers the whole screen instead of appearing as a
        // floating window.
        setStyle(STYLE_NORMAL, R.style.Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view is a ComposeView rather than an inflated layout, so the entire screen,
        // including the delete confirmation, is drawn in Compose.
        return ComposeView(requireContext()).apply {
            setContent {
                // statusBarsPadding keeps the toolbar row below the system status bar while the
                // black background still fills the area behind it.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color = Color.Black)
                        .statusBarsPadding(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The 42dp toolbar row holds both icons in one Box: back is aligned to the
                    // start and trash to the end.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(42.dp)
                            .padding(horizontal = 9.dp, vertical = 0.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_toolbar_back),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.CenterStart)
                                .noRippleClickable {
                                    // The event follows the document status. A bad document sends
                                    // BadDocumentFileBackClickEvent and any other status sends
                                    // DocumentFileScreenBackClickEvent, both before goBack leaves
                                    // the screen.
                                    if (bone.document.serverStatus == DocumentFileStatus.bad) {
                                        bone.sendAnalyticEvent(BadDocumentFileBackClickEvent())
                                    } else bone.sendAnalyticEvent(DocumentFileScreenBackClickEvent())

                                    bone.goBack()
                                },
                            colorFilter = ColorFilter.tint(Color.White)
                        )
                        // The trash icon is left out entirely for bad documents, so this screen
                        // gives no way to delete them.
                        if (bone.document.serverStatus != DocumentFileStatus.bad) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_trash_2),
                                contentDescription = null,
                                modifier = Modifier
                                    .align(Alignment.CenterEnd)
                                    .noRippleClickable {
                                        bone.sendAnalyticEvent(DocumentFileScreenDeleteClickEvent())

                                        // This only asks bone to show the confirmation. Deletion
                                        // happens later, in the dialog's confirm callback.
                                        bone.showDeleteDialog()
                                    },
                                colorFilter = ColorFilter.tint(Color.White)
                            )
                        }
                    }

                    // weight(1f) gives the viewer all the height left in the Column after the 42dp
                    // toolbar.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .background(color = Color.Black),
                        contentAlignment = Alignment.Center
                    ) {
                        // Any mimeType containing "image", for example "image/jpeg", goes to
                        // ZoomableImage. Every other type, such as "application/pdf", is handed to
                        // the PDF reader.
                        if (bone.document.mimeType.contains("image")) {
                            ZoomableImage(
                                imagePath = bone.document.sourceUrl,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.FillWidth,
                            )
                        }  else {
                            // The reader takes its content from bone.pdfState rather than from the
                            // document URL directly.
                            VerticalPDFReader(
                                state = bone.pdfState,
                                modifier = Modifier.fillMaxSize().background(color = Color.Black)
                            )
                        }
                    }

                }

                // The dialog sits outside the Column and is composed only while the flag on bone
                // is true. A dismiss request calls hideDeleteDialog just like cancel, but sends no
                // analytics event.
                if (bone.deleteDialogVisibilityState) {
                    Dialog(
                        onDismissRequest = {
                            bone.hideDeleteDialog()
                        },
                    ) {
                        // The callbacks are passed by position: the first is cancel and the second
                        // is confirm, so swapping them would swap the two actions.
                        DeletePhotoDialog(
                            Modifier.fillMaxWidth(),
                            {
                                bone.sendAnalyticEvent(DocumentFileSubmitCancelFileClickEvent())

                                bone.hideDeleteDialog()
                            },
                            {
                                bone.sendAnalyticEvent(DocumentFileSubmitDeleteFileClickEvent())

                                // Whether the dialog closes or the screen leaves after deletion
                                // depends on what bone.deletePhoto does.
                                bone.deletePhoto()
                            },
                        )
                    }
                }
            }
        }
    }

    /**
     * The open event is sent from onViewCreated, so it fires each time this fragment's view is
     * created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This uses the same status split as the back button, sending the bad-document open event
        // for bad files and the regular one otherwise.
        if (bone.document.serverStatus == DocumentFileStatus.bad) {
            bone.sendAnalyticEvent(BadDocumentFileScreenOpenEvent())
        } else bone.sendAnalyticEvent(DocumentFileScreenOpenEvent())
    }
}
