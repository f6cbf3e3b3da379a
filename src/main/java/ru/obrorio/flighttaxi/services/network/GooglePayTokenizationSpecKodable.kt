package ru.obrorio.flighttaxi.services.network

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.utils.propertyAssert

/**
 * Reads and writes GooglePayTokenizationSpec with the JSON keys "type" and "parameters".
 */
object GooglePayTokenizationSpecKodable: IKodable<GooglePayTokenizationSpec> {

    /**
     * Unknown keys are skipped, so extra fields in the input do not break parsing.
     */
    override fun readValue(reader: JsonReader): GooglePayTokenizationSpec {

        // create temp vars to gather data from json
        var type: String? = null
        // Null here means the key was never seen or its value was JSON null. The assert below does
        // not distinguish these cases.
        var parameters: GooglePayTokenizationSpecParameters? = null

        // when we start parsing, the reader should point to start of the object
        // iterate fields from the object
        reader.iterateObject { key ->

            // gather field data, skip unknown properties

            if (key == "type") {

                // Only a JSON string or null fits here. An empty string passes the later assert,
                // since only null is rejected.
                type = StringKodable.readValueOrNull(reader)

            }

            else if (key == "parameters") {

                // The nested object is parsed by its own codec, and any failure inside it
                // propagates out of this call.
                parameters = GooglePayTokenizationSpecParametersKodable.readValueOrNull(reader)

            } else reader.skipValue()
        }

        // Both values must be present before constructing, which is what lets the !! below hold.
        propertyAssert(type, "type", GooglePayTokenizationSpec::class.qualifiedName)
        propertyAssert(parameters, "parameters", GooglePayTokenizationSpec::class.qualifiedName)

        // use !! operator because we asserted its not null
        return GooglePayTokenizationSpec(
            type!!,
            parameters!!,
        )


    }

    /**
     * Both properties are always written, because neither field can be null.
     */
    override fun writeValue(writer: JsonWriter, instance: GooglePayTokenizationSpec) {
        writer.iterateObject(
            // for every POJO's field add one property descriptor
            // inside descriptor write code which should write this POJO field into json

            objectProperty("type", instance.type) { StringKodable.writeValue(this, instance.type) },
            objectProperty("parameters", instance.parameters) { GooglePayTokenizationSpecParametersKodable.writeValue(this, instance.parameters) },
        )
    }

}
