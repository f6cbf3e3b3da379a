/*
 * Adds to Decoder a way to get a copy that decodes from a given JSON path, with null as the
 * default path.
 */
package pro.sollarex.shu.kodable

import pro.sollarex.kodable.core.types.KodablePath
import pro.sollarex.shu.coders.Decoder

/**
 * Декодер-дешифратор данных, предпочтительно на основе Kodable
 */
internal interface InnerDecoder<T>: Decoder<T> {
    fun digInto(path: String): InnerDecoder<T>

    val jsonPath: KodablePath?
        get() = null
}
