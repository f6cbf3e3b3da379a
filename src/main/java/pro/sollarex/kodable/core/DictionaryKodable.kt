package pro.sollarex.kodable.core

import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty

/**
 * Keeps the order of the keys; a repeated key keeps its last value.
 */
internal class DictionaryKodable<T>(private val value: IKodable<T>) : IKodable<Map<String, T>> {
    override fun readValue(reader: JsonReader): Map<String, T> = linkedMapOf<String, T>().apply {
        reader.iterateObject { key -> put(key, value.readValue(reader)) }
    }

    override fun writeValue(writer: JsonWriter, instance: Map<String, T>) {
        writer.iterateObject(instance.asSequence().map { (key, v) ->
            objectProperty(key, v) { value.writeValue(this, v) }
        })
    }
}
