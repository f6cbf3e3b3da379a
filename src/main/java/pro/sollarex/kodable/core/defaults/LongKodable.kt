package pro.sollarex.kodable.core.defaults

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter

object LongKodable : IKodable<Long> {
    override fun readValue(reader: JsonReader): Long = reader.readLong()

    override fun writeValue(writer: JsonWriter, instance: Long) = writer.writeLong(instance)
}
