package pro.sollarex.kodable.core

import pro.sollarex.kodable.core.json.JsonWriter

/**
 * A null instance is written as a JSON null without calling this kodable.
 */
fun <T> IKodable<T>.writeValueOrNull(writer: JsonWriter, instance: T?) {
    if (instance == null) writer.writeNull() else writeValue(writer, instance)
}

@JvmName("writeValueOrNullOf")
fun <T> writeValueOrNull(kodable: IKodable<T>, writer: JsonWriter, instance: T?) =
    kodable.writeValueOrNull(writer, instance)
