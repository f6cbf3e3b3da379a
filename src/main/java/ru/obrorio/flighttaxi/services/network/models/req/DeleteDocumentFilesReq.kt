/*
 * Holds a ticket id and file ids, and Out exposes them under snake_case names.
 */
package ru.obrorio.flighttaxi.services.network.models.req

class DeleteDocumentFilesReq(
    val ticketId: String,
    val fileIds: List<String>
) {
    inner class Out {
        val ticket_id = ticketId
        val file_id = fileIds
    }
}
