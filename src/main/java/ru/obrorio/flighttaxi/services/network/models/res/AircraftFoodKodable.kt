/*
 * Decodes a JSON object into an AircraftFood. Only the id and name string keys are read, and any
 * other key is skipped. Both fields are required.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.utils.propertyAssert

object AircraftFoodKodable : IKodable<AircraftFood> {

    override fun readValue(reader: JsonReader): AircraftFood {
        var id: String? = null
        var name: String? = null

        with(reader) {

            iterateObject {
                when (it) {
                    "id" -> id = StringKodable.readValueOrNull(reader)
                    "name" -> name = StringKodable.readValueOrNull(reader)

                    else -> reader.skipValue()
                }
            }
        }

        //assert non-null
        propertyAssert(id, "id", "ru.obrorio.flighttaxi.services.network.models.res.AircraftFood")
        // If id or name is missing, this check or the !! in the constructor call makes the read
        // fail, so no AircraftFood is built with an absent field.
        propertyAssert(name, "name", "ru.obrorio.flighttaxi.services.network.models.res.AircraftFood")

        return AircraftFood(
            id = id!!,
            name = name!!,
        )
    }
}
