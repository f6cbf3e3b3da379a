package pro.sollarex.kodable.core.defaults

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter

object IntKodable : IKodable<Int> {
    override fun readValue(reader: JsonReader): Int = reader.readInt()

    override fun writeValue(writer: JsonWriter, instance: Int) = writer.writeInt(instance)
}
