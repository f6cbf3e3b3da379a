/*
 * Serializes a CreateCouponByRefRequest as a JSON object with a single "ref" string property, and
 * parses it back. writeValue emits "ref" through StringKodable. readValue scans the object's keys,
 * stores the value found under "ref" and skips every other key. It checks the result with
 * propertyAssert, passing the key and the model's qualified name, then constructs the request.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

object CreateCouponByRefRequestKodable : IKodable<CreateCouponByRefRequest> {
    override fun writeValue(writer: JsonWriter, instance: CreateCouponByRefRequest) {
        writer.iterateObject(sequenceOf(
            objectProperty("ref", instance.ref) {
                StringKodable.writeValue(this, instance.ref)
            }
        ))
    }

    override fun readValue(reader: JsonReader): CreateCouponByRefRequest {
        var ref: String? = null

        reader.iterateObject { key ->
            when (key) {
                "ref" -> {
                    // A repeated "ref" key replaces the earlier value, and an explicit JSON null
                    // leaves ref null.
                    ref = StringKodable.readValueOrNull(reader)
                }
                else -> reader.skipValue()
            }
        }

        propertyAssert(ref, "ref", "ru.obrorio.flighttaxi.services.network.models.req.CreateCouponByRefRequest")

        // The !! fails when ref is null here, because the key was missing or held null.
        return CreateCouponByRefRequest(ref = ref!!)
    }
}
