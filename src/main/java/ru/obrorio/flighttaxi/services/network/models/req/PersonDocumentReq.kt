/*
 * Holds a person id and document data, and its inner Out class turns them into the person and
 * passport request objects that a serializer writes.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import ru.obrorio.flighttaxi.core.redux.DocumentDataHolder

class PersonDocumentReq(
    val personId: String,
    val document: DocumentDataHolder
) {
    inner class Out {
        val person = PersonRequest(personId)
        /**
         * A null issue or expiry date stays null here and is not converted.
         */
        val passport = PassportRequest(
            document.iso3,
            document.type,
            document.number,
            document.issuedDate?.toDate(),
            document.expireDate?.toDate()
        )
    }
}
