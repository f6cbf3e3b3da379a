package pro.sollarex.kodable.core.json

import com.google.gson.stream.JsonToken
import pro.sollarex.kodable.core.types.KodablePath

/**
 * Pull reader over one JSON document; the tokenising is Gson's.
 */
class JsonReader internal constructor(private val reader: com.google.gson.stream.JsonReader) {

    /**
     * Calls block with each property name of the next object. The block must consume the
     * property's value (read it or skipValue), or the reader is left out of step.
     */
    fun iterateObject(block: (String) -> Unit) {
        reader.beginObject()
        while (reader.hasNext()) {
            block(reader.nextName())
        }
        reader.endObject()
    }

    /**
     * The same, with this reader handed to the block beside the name.
     */
    @JvmName("iterateObjectWithReader")
    fun iterateObject(block: (JsonReader, String) -> Unit) = iterateObject { name: String -> block(this, name) }

    /**
     * Calls block once for each item of the next array; the block must consume the item.
     */
    fun iterateArray(block: () -> Unit) {
        reader.beginArray()
        while (reader.hasNext()) {
            block()
        }
        reader.endArray()
    }

    fun skipValue() = reader.skipValue()

    /**
     * A JSON number is read as its text too.
     */
    fun readString(): String = reader.nextString()

    fun readInt(): Int = reader.nextInt()

    fun readLong(): Long = reader.nextLong()

    fun readDouble(): Double = reader.nextDouble()

    fun readBoolean(): Boolean = reader.nextBoolean()

    /**
     * When the next value is a JSON null, consumes it and returns true; otherwise reads nothing.
     */
    fun consumeNull(): Boolean = (reader.peek() == JsonToken.NULL).also { if (it) reader.nextNull() }

    /**
     * Moves into the object properties named by path, one level per key, and stops before the
     * value of the last one. A missing key fails with the path.
     */
    internal fun dig(path: KodablePath) {
        path.keys.forEach { key ->
            reader.beginObject()
            while (true) {
                if (!reader.hasNext()) {
                    throw IllegalStateException("No \"$key\" on the path ${path.keys.joinToString(".", ".")}")
                }
                if (reader.nextName() == key) break
                reader.skipValue()
            }
        }
    }
}
