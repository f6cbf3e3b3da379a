/*
 * Holds a response passport and offers a snake_case Out view of its fields. It also converts to a
 * redux DocumentDataHolder and tests for expiry.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import com.github.torrerix.kodatimes.toDateTime
import ru.obrorio.flighttaxi.core.redux.DocumentDataHolder
import java.util.Date

class Passport(
    val id: String?,
    val countryIso: String,
    val number: String,
    val issuedDate: Date,
    val expireDate: Date?,
    val photo: String?,
    val type: DocumentType
) {

    /**
     * Copies the outer values when created and leaves out photo.
     */
    inner class Out {
        val id = this@Passport.id
        val country_iso3 = this@Passport.countryIso
        val type = this@Passport.type
        val number = this@Passport.number
        val issued_date = this@Passport.issuedDate
        val expire_date = this@Passport.expireDate
    }

    fun toDocumentDataHolder() = DocumentDataHolder(
        countryIso,
        number,
        issuedDate.toDateTime(),
        expireDate?.toDateTime(),
        false,
        type,
        id
    )

    /**
     * A null expireDate counts as expired; otherwise the result is true only when expiry is before
     * now.
     */
    fun isExpire(): Boolean = expireDate?.toDateTime()?.isBeforeNow ?: true
}
