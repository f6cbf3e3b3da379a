/*
 * Converts a CreateCouponByCodeRequest to and from a JSON object that has one string property,
 * "code". Writing emits only that property through StringKodable. Reading walks every key of the
 * object, keeps the value under "code" and skips all other keys. It then hands the value to
 * propertyAssert with the property name and the model's full class name before it builds the
 * request.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

object CreateCouponByCodeRequestKodable : IKodable<CreateCouponByCodeRequest> {
    override fun writeValue(writer: JsonWriter, instance: CreateCouponByCodeRequest) {
        writer.iterateObject(sequenceOf(
            objectProperty("code", instance.code) {
                StringKodable.writeValue(this, instance.code)
            }
        ))
    }

    override fun readValue(reader: JsonReader): CreateCouponByCodeRequest {
        var code: String? = null

        reader.iterateObject { key ->
            when (key) {
                "code" -> {
                    // If the object holds "code" more than once, each occurrence overwrites the
                    // last, so the final one wins.
                    code = StringKodable.readValueOrNull(reader)
                }
                else -> reader.skipValue()
            }
        }

        propertyAssert(code, "code", "ru.obrorio.flighttaxi.services.network.models.req.CreateCouponByCodeRequest")

        // The !! throws if code is still null at this point, which happens when the key was absent
        // or held a null value.
        return CreateCouponByCodeRequest(code = code!!)
    }

}
