package ru.obrorio.flighttaxi.modules.passengers.feedback

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import ru.obrorio.flighttaxi.modules.passengers.uploaddocuments.UploadDocumentsPopup

/**
 * The long-press menu of an uploaded corrected file, with the same retry and delete entries as the
 * upload screen; the view is the sheet's content it opens over.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun AdditionActionPopupContent(fragment: FeedbackFilesBottomSheetFragment, view: View) =
    UploadDocumentsPopup(
        retryModifier = Modifier.retryUploadClickable(fragment),
        deleteModifier = Modifier.deleteFileClickable(fragment)
    )
