/*
 * Bottom sheet that draws the document-upload description with Compose and reports an analytics
 * event when its view is created. Its view is a ComposeView that hosts
 * UploadDocumentDescriptionContent at full width, styled with the app's bottom-sheet theme through
 * styleId.
 */
package ru.obrorio.flighttaxi.modules.passengers.uploaddocuments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.BasedBottomSheetDialogFragment
import ru.obrorio.flighttaxi.services.analytics.events.passengers.filedescription.UploadFileDescriptionScreenOpenEvent

class UploadDocumentsDescriptionBottomSheetFragment :
    BasedBottomSheetDialogFragment<UploadDocumentDescriptionBone>() {

    override val styleId: Int = R.style.AppBottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                UploadDocumentDescriptionContent(Modifier.fillMaxWidth())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super.onViewCreated, so each time the view is created, including
        // re-creation, the bone logs one screen-open event.
        bone.sendAnalyticEvent(UploadFileDescriptionScreenOpenEvent())
    }
}
