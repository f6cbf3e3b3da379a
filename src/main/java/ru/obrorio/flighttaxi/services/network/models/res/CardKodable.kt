/*
 * Converts between JSON and Card: readValue walks one JSON object, picks six fields by their wire
 * keys and builds a Card, while writeValue emits only the id taken from the card's Out form. Keys
 * holds the wire names, several of which differ from the property names.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

object CardKodable : IKodable<Card> {

    override fun readValue(reader: JsonReader): Card = with (reader) {
        var id: String? = null
        var number: String? = null
        var expiryMonth: String? = null
        var expiryYear: String? = null
        var cardHolderName: String? = null
        var cardType: CreditCardType? = null

        // Each key is matched against Keys; unknown keys are skipped so the reader stays aligned
        // with the next key, and a repeated key overwrites the earlier value.
        iterateObject {
            when (it) {
                Keys.id -> id = StringKodable.readValueOrNull(reader)
                Keys.number -> number = StringKodable.readValueOrNull(reader)
                Keys.expiryMonth -> expiryMonth = StringKodable.readValueOrNull(reader)
                Keys.expiryYear -> expiryYear = StringKodable.readValueOrNull(reader)
                Keys.cardHolderName -> cardHolderName = StringKodable.readValueOrNull(reader)
                // The type key is decoded by CreditCardTypeKodable rather than as a plain string.
                Keys.cardType -> cardType = CreditCardTypeKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // All six fields are required: a key that never appeared leaves its variable null, and
        // propertyAssert receives that value with the field and class name before the unwraps
        // below.
        propertyAssert(id, "id", "ru.obrorio.flighttaxi.services.network.models.res.Card")
        propertyAssert(number, "number", "ru.obrorio.flighttaxi.services.network.models.res.Card")
        propertyAssert(expiryMonth, "expiryMonth", "ru.obrorio.flighttaxi.services.network.models.res.Card")
        propertyAssert(expiryYear, "expiryYear", "ru.obrorio.flighttaxi.services.network.models.res.Card")
        propertyAssert(cardHolderName, "cardHolderName", "ru.obrorio.flighttaxi.services.network.models.res.Card")
        propertyAssert(cardType, "cardType", "ru.obrorio.flighttaxi.services.network.models.res.Card")

        Card(
            id!!,
            number!!,
            expiryMonth!!,
            expiryYear!!,
            cardHolderName!!,
            cardType!!
        )
    }

    // Only the card id is written out.
    override fun writeValue(writer: JsonWriter, instance: Card) = with (writer) {
        val data = instance.Out()

        iterateObject(
            sequenceOf(
                objectProperty(Keys.id, data.id) { StringKodable.writeValue(this, data.id) }
            )
        )
    }

    /**
     * Wire keys differ from property names, for example cardHolderName is read from card_holder,
     * expiryMonth from expiry_month and cardType from type.
     */
    private object Keys {
        const val id = "id"
        const val number = "number"
        const val expiryMonth = "expiry_month"
        const val expiryYear = "expiry_year"
        const val cardHolderName = "card_holder"
        const val cardType = "type"
    }
}
