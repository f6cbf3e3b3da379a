/*
 * Adapts a per-file content-type function to an index-based one by looking up the file at that
 * index.
 */
package ru.obrorio.flighttaxi.modules.passengers.uploaddocuments

import ru.obrorio.flighttaxi.services.repositories.passengerdocuments.models.PassengerDocumentFile

private class IndexedItemContentType(
    private val contentType: (PassengerDocumentFile) -> Any?,
    private val items: List<PassengerDocumentFile>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
