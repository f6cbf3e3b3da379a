/*
 * Reads a JSON object into CardPaymentResponse, keeping only the address key and skipping every
 * other key; the address must be present, and propertyAssert checks it before the unwrap.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

object CardPaymentResponseKodable : IKodable<CardPaymentResponse> {

    override fun readValue(reader: JsonReader): CardPaymentResponse = with (reader) {
        var address: String? = null

        // If address appears more than once, the last value read is the one kept.
        iterateObject {
            when (it) {
                Keys.address -> address = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        propertyAssert(address, "address", "ru.obrorio.flighttaxi.services.network.models.res.CardPaymentResponse")

        CardPaymentResponse(
            address!!
        )
    }

    private object Keys {
        const val address = "address"
    }
}
