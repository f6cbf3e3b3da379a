package pro.sollarex.kodable.core.defaults

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter

object DoubleKodable : IKodable<Double> {
    override fun readValue(reader: JsonReader): Double = reader.readDouble()

    override fun writeValue(writer: JsonWriter, instance: Double) = writer.writeDouble(instance)
}
