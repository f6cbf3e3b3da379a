package pro.sollarex.kodable.core

import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter

/**
 * Reads and writes values of T as JSON. A kodable that only reads or only writes overrides just
 * that member; the other one fails when called.
 */
interface IKodable<T> {
    fun readValue(reader: JsonReader): T =
        throw UnsupportedOperationException("${javaClass.name} does not read values")

    fun writeValue(writer: JsonWriter, instance: T): Unit =
        throw UnsupportedOperationException("${javaClass.name} does not write values")

    /**
     * A JSON array of T.
     */
    val list: IKodable<List<T>>
        get() = ListKodable(this)

    /**
     * A JSON object whose values are T, keyed by its property names.
     */
    val dictionary: IKodable<Map<String, T>>
        get() = DictionaryKodable(this)
}
