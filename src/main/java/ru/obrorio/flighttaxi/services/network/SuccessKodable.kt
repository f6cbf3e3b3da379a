/*
 * Parses a JSON object into Success, reading only its "success" key and skipping every other
 * value.
 */
package ru.obrorio.flighttaxi.services.network

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.defaults.BooleanKodable
import pro.sollarex.kodable.core.utils.propertyAssert

object SuccessKodable : IKodable<Success> {

    override fun readValue(reader: JsonReader): Success {
        // Stays null if the key is absent or is JSON null; a repeated key overwrites it, so
        // {"success":false,"success":true} yields true.
        var success: Boolean? = null

        reader.iterateObject {
            when (it) {
                "success" -> success = BooleanKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // Receives the property and class names for the null case; the !! below throws if a null
        // ever gets past it.
        propertyAssert(success, "success", "ru.obrorio.flighttaxi.services.network.Success")

        return Success(success!!)
    }
}
