package pro.sollarex.kodable.core.defaults

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter

object FloatKodable : IKodable<Float> {
    override fun readValue(reader: JsonReader): Float = reader.readDouble().toFloat()

    override fun writeValue(writer: JsonWriter, instance: Float) = writer.writeFloat(instance)
}
