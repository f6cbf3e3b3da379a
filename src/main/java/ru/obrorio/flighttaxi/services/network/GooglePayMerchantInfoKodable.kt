/*
 * Converts GooglePayMerchantInfo to and from a JSON object with two string fields, using a single
 * shared codec. Writing emits merchantName, then merchantId. Reading fills nullable locals by key,
 * then asserts that both were present before it constructs the result.
 */
package ru.obrorio.flighttaxi.services.network

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

object GooglePayMerchantInfoKodable : IKodable<GooglePayMerchantInfo> {
    override fun writeValue(writer: JsonWriter, instance: GooglePayMerchantInfo) {
        writer.apply {
                // Each lambda writes through StringKodable with the writer as receiver. The
                // sequence order sets the output key order.
                val properties = sequenceOf(
                    objectProperty("merchantName", instance.merchantName) {
                        StringKodable.writeValue(this, instance.merchantName)
                    },
                    objectProperty("merchantId", instance.merchantId) {
                        StringKodable.writeValue(this, instance.merchantId)
                    }
                )
                iterateObject(properties)
        }
    }

    override fun readValue(reader: JsonReader): GooglePayMerchantInfo {

        // Both locals stay null unless their key appears. A repeated key keeps the last value
        // read.
        var localMerchantName: String? = null
        var localMerchantId: String? = null


        reader.apply {

            iterateObject {
                // Unrecognized keys have their values skipped, which keeps the reader aligned for
                // the next key.
                when (it) {
                    "merchantName" -> localMerchantName = StringKodable.readValueOrNull(reader)
                    "merchantId" -> localMerchantId = StringKodable.readValueOrNull(reader)
                    else -> reader.skipValue()
                }
            }
        }

        // Both checks run after iteration ends, and the `!!` calls below depend on them.
        localMerchantName.propertyAssert("merchantName", "ru.obrorio.flighttaxi.services.network.GooglePayMerchantInfo")
        localMerchantId.propertyAssert("merchantId", "ru.obrorio.flighttaxi.services.network.GooglePayMerchantInfo")
        return GooglePayMerchantInfo(
            merchantName = localMerchantName!!,
            merchantId = localMerchantId!!
        )
    }
}
