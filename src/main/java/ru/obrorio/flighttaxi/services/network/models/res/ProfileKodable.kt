/*
 * Builds a Profile from one JSON object. Each known key is read into a nullable local, and the
 * snake_case keys email_unconfirmed and sms_notification fill the camelCase fields. Unknown keys
 * are skipped. The required fields are checked before the Profile is constructed.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.defaults.BooleanKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.utils.propertyAssert

object ProfileKodable : IKodable<Profile> {
    override fun readValue(reader: JsonReader): Profile {
        var id: String? = null
var name: Name? = null
var photo: String? = null
var phone: String? = null
var email: String? = null
var emailUnconfirmed: String? = null
var smsNotification: Boolean? = null
// A missing key leaves its local null, and if a key repeats, the last value wins.
reader.iterateObject {
    when (it) {
        "id" -> id = StringKodable.readValueOrNull(reader)
        "name" -> name = NameKodable.readValueOrNull(reader)
        "photo" -> photo = StringKodable.readValueOrNull(reader)
        "phone" -> phone = StringKodable.readValueOrNull(reader)
        "email" -> email = StringKodable.readValueOrNull(reader)
        "email_unconfirmed" -> emailUnconfirmed = StringKodable.readValueOrNull(reader)
        "sms_notification" -> smsNotification = BooleanKodable.readValueOrNull(reader)
        else -> reader.skipValue()
    }
}
// Only id, phone and smsNotification are required. name, photo, email and emailUnconfirmed are
// passed through as null when they are absent.
propertyAssert(id, "id", "ru.obrorio.flighttaxi.services.network.models.res.Profile")
propertyAssert(phone, "phone", "ru.obrorio.flighttaxi.services.network.models.res.Profile")
propertyAssert(smsNotification, "smsNotification", "ru.obrorio.flighttaxi.services.network.models.res.Profile")
        return Profile(
            id!!,
name,
photo,
phone!!,
email,
emailUnconfirmed,
smsNotification!!
        )
    }
}
