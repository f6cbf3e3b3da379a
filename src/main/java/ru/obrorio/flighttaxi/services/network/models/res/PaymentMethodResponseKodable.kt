/*
 * Parses a PaymentMethodResponse from JSON in one pass over the object's fields. It keeps each
 * known field in a nullable local, then checks the three url fields and builds the model.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

object PaymentMethodResponseKodable : IKodable<PaymentMethodResponse> {
    override fun readValue(reader: JsonReader): PaymentMethodResponse {
        var _url: String? = null
        var _successUrl: String? = null
        var _failedUrl: String? = null
        var _extra: Map<String, String>? = null


        // Keys may come in any order. A repeated key overwrites the earlier value, and unknown
        // keys are skipped so the reader moves on to the next field.
        reader.iterateObject { fieldName ->

            when (fieldName) {
                "url" -> _url = readValueOrNull(StringKodable, reader)
                "url_success" -> _successUrl = readValueOrNull(StringKodable, reader)
                "url_failed" -> _failedUrl = readValueOrNull(StringKodable, reader)
                "extra" -> _extra = readValueOrNull(StringKodable.dictionary, reader)

                else -> reader.skipValue()
            }
        }

        // Only the three urls are passed to propertyAssert before the !! unwrapping below; extra
        // is not, so the model gets null when that key is absent.
        propertyAssert(_url, "url", "ru.obrorio.flighttaxi.services.network.models.res.PaymentMethodResponse")
        propertyAssert(
            _successUrl,
            "successUrl",
            "ru.obrorio.flighttaxi.services.network.models.res.PaymentMethodResponse"
        )
        propertyAssert(
            _failedUrl,
            "failedUrl",
            "ru.obrorio.flighttaxi.services.network.models.res.PaymentMethodResponse"
        )




        return PaymentMethodResponse(_url!!, _successUrl!!, _failedUrl!!, _extra)
    }

}
