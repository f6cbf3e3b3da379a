package pro.sollarex.kodable.core.json

/**
 * Writes one JSON document; the output is Gson's. Null properties are written as JSON null.
 */
class JsonWriter internal constructor(private val writer: com.google.gson.stream.JsonWriter) {

    /**
     * Writes an object with the properties in the order of the sequence.
     */
    fun iterateObject(properties: Sequence<ObjectProperty>) {
        writer.beginObject()
        properties.forEach {
            writer.name(it.name)
            it.write(this, this)
        }
        writer.endObject()
    }

    fun iterateObject(vararg properties: ObjectProperty) = iterateObject(properties.asSequence())

    /**
     * Writes an array with block called for each item.
     */
    fun <T> iterateArray(items: Iterable<T>, block: JsonWriter.(T) -> Unit) {
        writer.beginArray()
        items.forEach { block(it) }
        writer.endArray()
    }

    fun writeString(value: String) {
        writer.value(value)
    }

    fun writeInt(value: Int) {
        writer.value(value.toLong())
    }

    fun writeLong(value: Long) {
        writer.value(value)
    }

    fun writeDouble(value: Double) {
        writer.value(value)
    }

    fun writeFloat(value: Float) {
        writer.value(value)
    }

    fun writeBoolean(value: Boolean) {
        writer.value(value)
    }

    fun writeNull() {
        writer.nullValue()
    }
}
