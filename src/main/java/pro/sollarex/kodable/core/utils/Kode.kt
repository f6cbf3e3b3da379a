package pro.sollarex.kodable.core.utils

import java.io.StringReader
import java.io.StringWriter
import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.types.KodablePath

/**
 * Reads one value from the JSON text; with a path, from the value found there.
 */
fun <T> dekode(kodable: IKodable<T>, from: String, path: KodablePath? = null): T {
    val reader = JsonReader(com.google.gson.stream.JsonReader(StringReader(from)))
    path?.let { reader.dig(it) }
    return kodable.readValue(reader)
}

@JvmName("dekodeWith")
fun <T> IKodable<T>.dekode(from: String, path: KodablePath? = null): T = dekode(this, from, path)

fun <T> enkode(kodable: IKodable<T>, value: T): String = StringWriter().also {
    kodable.writeValue(JsonWriter(com.google.gson.stream.JsonWriter(it)), value)
}.toString()

@JvmName("enkodeWith")
fun <T> IKodable<T>.enkode(value: T): String = enkode(this, value)
