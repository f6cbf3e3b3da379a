package pro.sollarex.kodable.core.defaults

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter

object BooleanKodable : IKodable<Boolean> {
    override fun readValue(reader: JsonReader): Boolean = reader.readBoolean()

    override fun writeValue(writer: JsonWriter, instance: Boolean) = writer.writeBoolean(instance)
}
