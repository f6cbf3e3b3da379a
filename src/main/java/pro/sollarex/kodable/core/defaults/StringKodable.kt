package pro.sollarex.kodable.core.defaults

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter

object StringKodable : IKodable<String> {
    override fun readValue(reader: JsonReader): String = reader.readString()

    override fun writeValue(writer: JsonWriter, instance: String) = writer.writeString(instance)
}
