package pro.sollarex.kodable.core

import pro.sollarex.kodable.core.json.JsonReader

/**
 * A JSON null is consumed and gives null; any other value is read with this kodable.
 */
fun <T> IKodable<T>.readValueOrNull(reader: JsonReader): T? =
    if (reader.consumeNull()) null else readValue(reader)

@JvmName("readValueOrNullOf")
fun <T> readValueOrNull(kodable: IKodable<T>, reader: JsonReader): T? = kodable.readValueOrNull(reader)
