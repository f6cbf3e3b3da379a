/*
 * Models one passenger document file, either received from the server or picked locally for
 * upload, and both factories build the same shape so one list can hold both kinds. Server files
 * arrive as already uploaded with their server status, while local files start in Progress with
 * status new.
 */
package ru.obrorio.flighttaxi.services.repositories.passengerdocuments.models

import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File
import java.util.UUID
import ru.obrorio.flighttaxi.services.network.models.res.DocumentFile
import ru.obrorio.flighttaxi.services.network.models.res.DocumentFileStatus

data class PassengerDocumentFile(
    val id: String,
    val imageUrl: String, // Может быть uri, может быть url
    val sourceUrl: String, // Может быть uri, может быть url
    val mimeType: String,
    val uploadStatus: UploadDocumentFileStatus,
    val serverStatus: DocumentFileStatus
) {
    fun isInProgress(): Boolean =
        uploadStatus == UploadDocumentFileStatus.Progress

    fun isFileImage(): Boolean = !mimeType.contains("image") &&
            (isInProgress() || uploadStatus is UploadDocumentFileStatus.UploadError)

    companion object {
        // Marks the file as uploaded, with Success carrying the server's MIME type.
        fun fromServerFile(file: DocumentFile) = PassengerDocumentFile(
            id = file.id,
            imageUrl = file.thumbnail,
            sourceUrl = file.source,
            mimeType = file.mime,
            uploadStatus = UploadDocumentFileStatus.Success(file.mime),
            serverStatus = file.status
        )

        // Derives the MIME type from the extension of the file URI via MimeTypeMap, and a missing
        // or unrecognised extension yields "unknown". Each call gets a fresh random id, so picking
        // the same file twice makes two distinct entries.
        fun fromLocalFile(file: File) = file
            .let {
                val fileExtension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString())
                val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)

                PassengerDocumentFile(
                    id = UUID.randomUUID().toString(),
                    imageUrl = Uri.fromFile(file).toString(),
                    sourceUrl = Uri.fromFile(file).toString(),
                    mimeType = mimeType ?: "unknown",
                    uploadStatus = UploadDocumentFileStatus.Progress,
                    serverStatus = DocumentFileStatus.new
                )
            }
    }
}
