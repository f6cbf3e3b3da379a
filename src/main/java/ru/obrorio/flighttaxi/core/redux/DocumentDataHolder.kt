/*
 * Holds possibly incomplete identity-document fields and turns them into a Passport only when
 * every required field is set.
 */
package ru.obrorio.flighttaxi.core.redux

import org.joda.time.DateTime

import ru.obrorio.flighttaxi.services.network.models.res.DocumentType
import ru.obrorio.flighttaxi.services.network.models.res.Passport

data class DocumentDataHolder(
    val iso3: String? = null,
    val number: String? = null,
    val issuedDate: DateTime? = null,
    val expireDate: DateTime? = null,
    var isChecked: Boolean = false,
    val type: DocumentType = DocumentType.Other,
    val id: String? = null
) {

    /**
     * Throws a Throwable unless iso3, number, both dates and id are all non-null; isChecked is
     * never passed to the Passport.
     */
    fun toPassport(): Passport =
        if (iso3 != null && number != null && issuedDate != null && expireDate != null && id != null)
            /**
             * Joda dates become java.util.Date through toDate, and the sixth argument is always
             * null.
             */
            Passport(
                id,
                iso3,
                number,
                issuedDate.toDate(),
                expireDate.toDate(),
                null,
                type
            )
        else
            throw Throwable("Can't create person")

}
