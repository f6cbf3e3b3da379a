/*
 * Shows the undo dialog for ticket uploading at full width, giving it two action objects that are
 * each built around the fragment this class holds.
 */
package ru.obrorio.flighttaxi.modules.passengers.uploaddocuments

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import ru.obrorio.flighttaxi.modules.passengers.components.dialogs.UndoTicketUploadingDialog

class UploadPassengerDocumentFragmentUndoContent(private val fragment: UploadPassengerDocumentFragment) {

    /**
     * Must run inside a composition; the action objects are recreated only when a different
     * fragment reaches this call site.
     */
    @Composable
    fun Content() {
        // Both callbacks are kept across recompositions while the fragment stays the same.
        UndoTicketUploadingDialog(
            Modifier.fillMaxWidth(),
            remember(fragment) { UndoDialogDismissAction(fragment) },
            remember(fragment) { UndoDialogConfirmAction(fragment) },
        )
    }
}
