/*
 * Reads and writes GooglePayTokenizationSpecParameters as a JSON object with the string properties
 * gateway and gatewayMerchantId. readValue walks the object and stores each known property in a
 * nullable local. It then checks that both properties were found before it builds the instance.
 * writeValue emits the two properties in the same order.
 */
package ru.obrorio.flighttaxi.services.network

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

object GooglePayTokenizationSpecParametersKodable: IKodable<GooglePayTokenizationSpecParameters>
{
    override fun readValue(reader: JsonReader): GooglePayTokenizationSpecParameters
    {
        // These stay null until their key appears; if a key repeats, the last value read wins.
        var gateway: String? = null
        var gatewayMerchantId: String? = null

        // Unknown keys are skipped so the reader moves on to the next property.
        reader.iterateObject { _, propertyName ->
            when(propertyName)
            {
                "gateway" -> gateway = StringKodable.readValueOrNull(reader)
                "gatewayMerchantId" -> gatewayMerchantId = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }

        }
        // These checks run before the !! below, which would otherwise throw on a missing or null
        // property.
        propertyAssert(gateway, "gateway", "ru.obrorio.flighttaxi.services.network.GooglePayTokenizationSpecParameters")
        propertyAssert(gatewayMerchantId, "gatewayMerchantId", "ru.obrorio.flighttaxi.services.network.GooglePayTokenizationSpecParameters")

        return GooglePayTokenizationSpecParameters(
            gateway = gateway!!
,gatewayMerchantId = gatewayMerchantId!!
        )
    }

    override fun writeValue(writer: JsonWriter, instance: GooglePayTokenizationSpecParameters)
    {
        writer.iterateObject(sequenceOf(
            objectProperty("gateway", instance.gateway) { StringKodable.writeValue(this, instance.gateway) }
,objectProperty("gatewayMerchantId", instance.gatewayMerchantId) { StringKodable.writeValue(this, instance.gatewayMerchantId) }
        ))
    }
}
