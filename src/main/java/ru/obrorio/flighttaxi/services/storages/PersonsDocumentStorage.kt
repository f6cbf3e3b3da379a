/*
 * Contract for loading a person's passports by person id, suspending while it loads.
 */
package ru.obrorio.flighttaxi.services.storages

import ru.obrorio.flighttaxi.services.network.models.res.Passport

interface PersonsDocumentStorage {
    suspend fun getPersonDocument(personId: String): List<Passport>
}
