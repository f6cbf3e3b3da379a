/*
 * Callers observe passenger document files through a StateFlow and act on them with suspend calls
 * that add files, delete one or retry its upload.
 */
package ru.obrorio.flighttaxi.services.repositories.passengerdocuments.repo

import kotlinx.coroutines.flow.StateFlow
import ru.obrorio.flighttaxi.services.repositories.passengerdocuments.models.PassengerDocumentFile

interface IPassengerDocumentRepository {

    val documents: StateFlow<List<PassengerDocumentFile>>

    suspend fun retryUpload(file: PassengerDocumentFile)

    suspend fun addFiles(files: List<PassengerDocumentFile>)

    suspend fun deleteFile(file: PassengerDocumentFile)
}
