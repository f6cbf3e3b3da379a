package pro.sollarex.kodable.core

import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter

/**
 * Items are read and written with the item kodable, so a null item fails unless T allows it.
 */
internal class ListKodable<T>(private val item: IKodable<T>) : IKodable<List<T>> {
    override fun readValue(reader: JsonReader): List<T> = mutableListOf<T>().apply {
        reader.iterateArray { add(item.readValue(reader)) }
    }

    override fun writeValue(writer: JsonWriter, instance: List<T>) {
        writer.iterateArray(instance) { item.writeValue(this, it) }
    }
}
