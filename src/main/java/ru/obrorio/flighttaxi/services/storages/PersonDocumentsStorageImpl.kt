/*
 * Looks up a person's passports by person id. It queries the network only when no result for that
 * id is cached, and keeps successful results in memory for each id.
 */
package ru.obrorio.flighttaxi.services.storages

import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.resource.operations.list
import ru.obrorio.flighttaxi.services.network.GetPassengerDocuments
import ru.obrorio.flighttaxi.services.network.models.res.Passport

class PersonDocumentsStorageImpl : PersonsDocumentStorage {
    private val personIdParameterKey = "person_id"

    private val documentCache = mutableMapOf<String, List<Passport>>()

    override suspend fun getPersonDocument(personId: String): List<Passport> {
        val cachedValue = documentCache[personId]
        // Failed requests are not cached. Such a call returns an empty list, and the next call for
        // that id retries the request.
        if (cachedValue != null) return cachedValue

        val documents = GetPassengerDocuments.list(mapOf(personIdParameterKey to personId)).getOrNull()?.value
        documents?.let {
            documentCache[personId] = documents
        }
        return documents.orEmpty()
    }
}
