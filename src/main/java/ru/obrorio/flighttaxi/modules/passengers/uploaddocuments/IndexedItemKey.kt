/*
 * Turns a per-file key function into an index-based one by reading the file at each index.
 */
package ru.obrorio.flighttaxi.modules.passengers.uploaddocuments

import ru.obrorio.flighttaxi.services.repositories.passengerdocuments.models.PassengerDocumentFile

private class IndexedItemKey(
    private val key: (PassengerDocumentFile) -> Any,
    private val items: List<PassengerDocumentFile>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
