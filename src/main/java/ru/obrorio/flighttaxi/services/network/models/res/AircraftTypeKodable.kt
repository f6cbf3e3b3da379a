/*
 * Converts AircraftType to and from JSON through the kodable library's reader and writer.
 * readValue puts each known key into a nullable local, skips all other keys, requires id and name,
 * and then builds the object. writeValue emits the same seven snake_case keys from the instance's
 * properties, and the kodable() extension on AircraftType's class returns this singleton.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass
import kotlin.sequences.sequenceOf

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.IntKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert
import pro.sollarex.kodable.core.writeValueOrNull

@Suppress("ClassName")
object AircraftTypeKodable : IKodable<AircraftType> {
    /**
     * Keys may arrive in any order, because each value goes into its own local and the object is
     * built only after the whole JSON object has been read.
     */
    override fun readValue(reader: JsonReader): AircraftType {
        var _id: String? = null
        var _name: String? = null
        var _aircraft_class_id: String? = null
        var _capacity: Int? = null
        var _crew: Int? = null
        var _speed: Int? = null
        var _distance: Int? = null

        // Unknown keys go to skipValue so the reader moves past their values, and a key that
        // appears twice keeps its last value because the local is simply reassigned.
        reader.iterateObject {
            when (it) {
                "id" -> _id = pro.sollarex.kodable.core.defaults.StringKodable.readValueOrNull(reader)
                "name" -> _name = pro.sollarex.kodable.core.defaults.StringKodable.readValueOrNull(reader)
                "aircraft_class_id" -> _aircraft_class_id = pro.sollarex.kodable.core.defaults.StringKodable.readValueOrNull(reader)
                "capacity" -> _capacity = pro.sollarex.kodable.core.defaults.IntKodable.readValueOrNull(reader)
                "crew" -> _crew = pro.sollarex.kodable.core.defaults.IntKodable.readValueOrNull(reader)
                "speed" -> _speed = pro.sollarex.kodable.core.defaults.IntKodable.readValueOrNull(reader)
                "distance" -> _distance = pro.sollarex.kodable.core.defaults.IntKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // Only id and name are checked here, matching the two non-null constructor parameters; the
        // other five stay null when their keys are absent.
        propertyAssert(_id, "id", "ru.obrorio.flighttaxi.services.network.models.res.AircraftType")
        propertyAssert(_name, "name", "ru.obrorio.flighttaxi.services.network.models.res.AircraftType")

        // The !! on id and name comes only after the propertyAssert checks above.
        return AircraftType(
            id = _id!!,
            name = _name!!,
            aircraftClassId = _aircraft_class_id,
            capacity = _capacity,
            crew = _crew,
            speed = _speed,
            distance = _distance,
        )
    }

    override fun writeValue(writer: JsonWriter, instance: AircraftType) {
        // Property names mirror those in readValue, so the output uses the same keys the reader
        // looks for.
        writer.iterateObject(
            sequenceOf(
                objectProperty("id", instance.id) { StringKodable.writeValue(this, instance.id) },
                objectProperty("name", instance.name) { StringKodable.writeValue(this, instance.name) },
                objectProperty("aircraft_class_id", instance.aircraftClassId) { StringKodable.writeValueOrNull(this, instance.aircraftClassId) },
                objectProperty("capacity", instance.capacity) { IntKodable.writeValueOrNull(this, instance.capacity) },
                objectProperty("crew", instance.crew) { IntKodable.writeValueOrNull(this, instance.crew) },
                objectProperty("speed", instance.speed) { IntKodable.writeValueOrNull(this, instance.speed) },
                objectProperty("distance", instance.distance) { IntKodable.writeValueOrNull(this, instance.distance) },
            )
        )
    }
}

/**
 * The JVM name keeps this extension from clashing with other kodable() extensions on KClass, since
 * they all share one erased signature.
 */
@JvmName("AircraftTypeKodable_kodable")
fun KClass<ru.obrorio.flighttaxi.services.network.models.res.AircraftType>.kodable(): IKodable<AircraftType> = AircraftTypeKodable
