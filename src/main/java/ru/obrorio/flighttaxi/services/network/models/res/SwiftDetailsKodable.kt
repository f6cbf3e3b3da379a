/*
 * Converts SwiftDetails to and from JSON by hand. readValue walks the object's keys in any order,
 * keeps id, bill_to and address as nullable strings and skips every other key. It then checks id
 * and billTo before building the result. writeValue reads the values from instance.Out() and hands
 * the listed properties to writer.iterateObject.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.writeValueOrNull
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.utils.propertyAssert

object SwiftDetailsKodable : IKodable<SwiftDetails> {
    override fun readValue(reader: JsonReader): SwiftDetails {
        var id: String? = null
        var billTo: String? = null
        var address: String? = null
        // Each branch must consume its value so the reader stays aligned. If a key repeats, the
        // later value overwrites the earlier one.
        reader.iterateObject {
            when (it) {
                "id" ->   id =
                    StringKodable.readValueOrNull(reader)

                "bill_to" ->  billTo =
                    StringKodable.readValueOrNull(reader)


                "address" ->  address =
                    StringKodable.readValueOrNull(reader)

                else -> reader.skipValue()
            }
        }

        // These checks guard the !! below. address is not checked, so it stays null when the key
        // is missing or its value is null.
        propertyAssert(id, "id", "ru.obrorio.flighttaxi.services.network.models.res.SwiftDetails")
        propertyAssert(billTo, "billTo", "ru.obrorio.flighttaxi.services.network.models.res.SwiftDetails")
        val result = SwiftDetails(
            id = id!!,
            billTo = billTo!!,
            address = address
        )
        return result
    }
    override fun writeValue(writer: JsonWriter, instance: SwiftDetails) {
        with(instance.Out()) {
            val properties = sequenceOf(
                objectProperty("bill_to", bill_to) { StringKodable.writeValue(this, bill_to) },
                objectProperty("address", address) { StringKodable.writeValueOrNull(this, address) }
            )
            writer.iterateObject(properties)
        }
    }
}
