/*
 * Holds passport details for a request. Every field is nullable, so any of them may be left unset.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import java.util.Date

import ru.obrorio.flighttaxi.services.network.models.res.DocumentType

data class PassportRequest(
        val country_iso3: String?,
        val type: DocumentType?,
        val number: String?,
        val issued_date: Date?,
        val expire_date: Date?,
)
