/*
 * Reads a JSON object into an ApiError from its message and code fields.
 */
package ru.obrorio.flighttaxi.services.network.errors

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.readValueOrNull

object ApiErrorKodable : IKodable<ApiError> {
    override fun readValue(reader: JsonReader): ApiError {
        var message: String? = null
        var code: String? = null

        // Absent keys stay null and unknown keys are skipped, so {"code":"X","x":1} yields
        // ApiError(null, "X").
        reader.iterateObject { key ->
            when (key) {
                "message" -> message = StringKodable.readValueOrNull(reader)
                "code"    -> code = StringKodable.readValueOrNull(reader)
                else      -> reader.skipValue()
            }

            // Makes the lambda return Unit, since the assignment branches of the when give no
            // value.
            Unit
        }

        return ApiError(message, code)
    }
}
