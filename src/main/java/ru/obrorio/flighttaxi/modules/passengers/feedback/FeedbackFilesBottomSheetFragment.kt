/*
 * Hosts a full-screen bottom sheet whose Compose content lists the repository's documents with
 * server status new. While the bone's popup state is visible, it also shows an action popup at the
 * stored offset. Collecting the documents as state makes each repository update recompose the
 * list, and an open-screen analytics event is sent after the view is created.
 */
package ru.obrorio.flighttaxi.modules.passengers.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.window.Popup
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.FullScreenMiraiBottomSheetDialogFragment
import ru.obrorio.flighttaxi.services.analytics.events.passengers.feedback.UploadedCorrectFilesScreenOpenEvent
import ru.obrorio.flighttaxi.services.network.models.res.DocumentFileStatus

class FeedbackFilesBottomSheetFragment :
    FullScreenMiraiBottomSheetDialogFragment<FeedbackFilesBone>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            val files by bone.documentRepo.documents.collectAsState()
            // Filtering runs on each recomposition, so a document leaves the list as soon as its
            // status is no longer new.
            val filesWithNewStatus = files.filter { it.serverStatus == DocumentFileStatus.new }

            FeedbackFilesScreen(
                modifier = Modifier.fillMaxSize(),
                files = filesWithNewStatus,
                bone = bone,
            )

            if (bone.additionActionPopupState.isVisible) {
                // The popup content is given both this fragment and the hosting ComposeView, and
                // taps outside the popup call the bone's hidePopup.
                Popup(
                    offset = bone.additionActionPopupState.offset,
                    onDismissRequest = { bone.hidePopup() },
                ) { AdditionActionPopupContent(this@FeedbackFilesBottomSheetFragment, this@apply) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bone.sendAnalyticEvent(
            event = UploadedCorrectFilesScreenOpenEvent(),
        )
    }
}
