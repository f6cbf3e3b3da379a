/*
 * Backs a screen that shows one passenger document file as a zoomable vertical PDF and lets the
 * user delete it after a confirmation dialog. The PDF source is chosen once, when the object is
 * built, from the file's upload status. The dialog flag is Compose state that only this class can
 * change. Deletion goes to the caller's callback, and then the screen navigates back.
 */
package ru.obrorio.flighttaxi.modules.passengers.uploaddocuments

import android.net.Uri

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.rizzi.bouquet.ResourceType
import com.rizzi.bouquet.VerticalPdfReaderState

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.sollarex.bones.extensions.goBack

import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService
import ru.obrorio.flighttaxi.services.repositories.passengerdocuments.models.PassengerDocumentFile
import ru.obrorio.flighttaxi.services.repositories.passengerdocuments.models.UploadDocumentFileStatus

class DocumentImageViewerBone(
    val document: PassengerDocumentFile,
    val deleteFile: (PassengerDocumentFile) -> Unit,
) : AnalyticsPhalanx(), KodeinGlobalAware {

    override val seed: () -> DocumentImageViewerFragment = { DocumentImageViewerFragment() }

    private val appSettingsService: AppSettingsService by instance()

    var deleteDialogVisibilityState by mutableStateOf(false)
        private set

    val pdfState = VerticalPdfReaderState(
        resource = if (document.uploadStatus is UploadDocumentFileStatus.Success) {
            ResourceType.Remote(
                "${document.sourceUrl}?token=${appSettingsService.apiAccessToken}"
            )
        } else {
            ResourceType.Local(Uri.parse(document.sourceUrl))
        },
        isZoomEnable = true,
    )

    fun showDeleteDialog() {
        deleteDialogVisibilityState = true
    }

    fun hideDeleteDialog() {
        deleteDialogVisibilityState = false
    }

    fun deletePhoto() {
        deleteFile(document)

        goBack()
    }
}
