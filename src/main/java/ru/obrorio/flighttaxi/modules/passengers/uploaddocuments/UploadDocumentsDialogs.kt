package ru.obrorio.flighttaxi.modules.passengers.uploaddocuments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.themes.appRed
import ru.obrorio.flighttaxi.modules.passengers.components.dialogs.UndoTicketUploadingDialog
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

/**
 * Long-press menu of a document cell: retry the upload, or delete the file. The modifiers carry
 * the clicks.
 */
@Composable
fun UploadDocumentsPopup(retryModifier: Modifier, deleteModifier: Modifier) {
    Column(
        modifier = Modifier
            .width(160.dp)
            .shadow(4.dp, RoundedCornerShape(10.dp))
            .background(Color.White, RoundedCornerShape(10.dp))
    ) {
        Text(
            text = stringResource(R.string.retry_text),
            modifier = retryModifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            color = Color.Black,
            style = MiraiTypography.button2
        )
        HorizontalDivider()
        Text(
            text = stringResource(R.string.cmn_dlt_btn),
            modifier = deleteModifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            color = appRed,
            style = MiraiTypography.button2
        )
    }
}

@Composable
fun UploadDocumentsCancelTicketDialog(onCancelTicketClicked: () -> Unit, onDialogDismissed: () -> Unit) =
    UndoTicketUploadingDialog(Modifier, onDialogDismissed, onCancelTicketClicked)

/**
 * "No" in the undo dialog: only hides it.
 */
class UndoDialogDismissAction(private val fragment: UploadPassengerDocumentFragment) : () -> Unit {
    override fun invoke() {
        fragment.bone.hideCancelTicketDialog()
    }
}

/**
 * Confirm in the undo dialog: cancels the ticket and hides the dialog.
 */
class UndoDialogConfirmAction(private val fragment: UploadPassengerDocumentFragment) : () -> Unit {
    override fun invoke() {
        fragment.bone.cancelTicketRepeatedly()
        fragment.bone.hideCancelTicketDialog()
    }
}
