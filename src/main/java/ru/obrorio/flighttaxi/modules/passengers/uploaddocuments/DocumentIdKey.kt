/*
 * Maps each document file to its id, which the grid uses as the item key, so ids should be
 * distinct.
 */
package ru.obrorio.flighttaxi.modules.passengers.uploaddocuments

import ru.obrorio.flighttaxi.services.repositories.passengerdocuments.models.PassengerDocumentFile

private object DocumentIdKey : (PassengerDocumentFile) -> Any {
    override fun invoke(file: PassengerDocumentFile): Any = file.id
}

/**
 * The grid's key function for document cells.
 */
val documentKey: (PassengerDocumentFile) -> Any = DocumentIdKey
