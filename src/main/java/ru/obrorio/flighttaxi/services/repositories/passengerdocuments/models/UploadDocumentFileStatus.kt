/*
 * Upload state of a document file: in flight, finished with its MIME type, or failed with a
 * reason.
 */
package ru.obrorio.flighttaxi.services.repositories.passengerdocuments.models

sealed class UploadDocumentFileStatus {
    object Progress: UploadDocumentFileStatus()
    class Success(val mimeType: String): UploadDocumentFileStatus()
    class UploadError(val error: UploadErrorType): UploadDocumentFileStatus()
}
