/*
 * Converts TransactionInfo to and from JSON. readValue gathers the three string fields into
 * nullable locals in whatever order the keys arrive, then checks each one and builds the instance.
 * writeValue emits the same three properties in a fixed order.
 */
package ru.obrorio.flighttaxi.services.network

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

object TransactionInfoKodable : IKodable<TransactionInfo> {

    override fun readValue(reader: JsonReader): TransactionInfo {
        var totalPrice: String? = null
        var totalPriceStatus: String? = null
        var currencyCode: String? = null

        // Unrecognised keys are skipped, so extra fields in the payload do not break parsing; if a
        // key repeats, the last value read wins.
        reader.iterateObject { key ->
            when (key) {
                "totalPriceStatus" -> totalPriceStatus = StringKodable.readValueOrNull(reader)
                "totalPrice" -> totalPrice = StringKodable.readValueOrNull(reader)
                "currencyCode" -> currencyCode = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // Each field is checked by name before the non-null assertions below rely on it.
        propertyAssert(totalPriceStatus, "totalPriceStatus", "ru.obrorio.flighttaxi.services.network.TransactionInfo")
        propertyAssert(totalPrice, "totalPrice", "ru.obrorio.flighttaxi.services.network.TransactionInfo")
        propertyAssert(currencyCode, "currencyCode", "ru.obrorio.flighttaxi.services.network.TransactionInfo")

        // The constructor takes status, then price, then currency, which differs from the order
        // the when branches list the keys.
        return TransactionInfo(totalPriceStatus!!, totalPrice!!, currencyCode!!)
    }


    override fun writeValue(writer: JsonWriter, instance: TransactionInfo) {

        // The output always contains the properties in the order totalPriceStatus, totalPrice,
        // currencyCode.
        writer.iterateObject(
            sequenceOf(
                objectProperty("totalPriceStatus", instance.totalPriceStatus) {
                    StringKodable.writeValue(this, instance.totalPriceStatus)
                },
                objectProperty("totalPrice", instance.totalPrice) {
                    StringKodable.writeValue(this, instance.totalPrice)
                },
                objectProperty("currencyCode", instance.currencyCode) {
                    StringKodable.writeValue(this, instance.currencyCode)
                }
            )
        )
    }
}
