/*
 * Builds a BinancePaymentResponse from a JSON object by collecting the url and extra keys and
 * skipping every other key. Both fields are required, so each is passed to propertyAssert before
 * the object is constructed.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.utils.propertyAssert

object BinancePaymentResponseKodable : IKodable<BinancePaymentResponse> {
    override fun readValue(reader: JsonReader): BinancePaymentResponse {
        var urlValue: String? = null
        var extraValue: Map<String, String>? = null

        reader.iterateObject { key ->
            when(key) {
                "url" -> urlValue = StringKodable.readValueOrNull(reader)
                "extra" -> extraValue = StringKodable.dictionary.readValueOrNull(reader)

                else -> reader.skipValue()
            }
        }

        // Both checks run before the !! below, which rely on them to reject a missing or null url
        // or extra.
        propertyAssert(urlValue, "url", "ru.obrorio.flighttaxi.services.network.models.res.BinancePaymentResponse")
        propertyAssert(extraValue, "extra", "ru.obrorio.flighttaxi.services.network.models.res.BinancePaymentResponse")

        return BinancePaymentResponse(
            url = urlValue!!,
            extra = extraValue!!
        )
    }
}
