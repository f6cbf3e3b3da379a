/*
 * Holds the outcome of one document upload: the server's passport ticket on success, or an
 * UploadErrorType on failure.
 */
package ru.obrorio.flighttaxi.services.repositories.passengerdocuments.upload

import ru.obrorio.flighttaxi.services.network.models.res.PassportTicket
import ru.obrorio.flighttaxi.services.repositories.passengerdocuments.models.UploadErrorType

sealed class DocumentFileUploadResult {

    class Success(val ticket: PassportTicket) : DocumentFileUploadResult()
    class Failure(val error: UploadErrorType) : DocumentFileUploadResult()

    /**
     * Runs exactly one callback, chosen by the case; because the function is inline, its lambdas
     * may return from the calling function.
     */
    inline fun fold(
        onSuccess: (PassportTicket) -> Unit,
        onFailure: (UploadErrorType) -> Unit
    ) {
        return when (this) {
            is Success -> {
                onSuccess(ticket)
            }
            is Failure -> {
                onFailure(error)
            }
        }
    }
}
