/*
 * Decoding-only counterpart of the Kodable coder, plus an extension that copies a ShuOperation so
 * its response is decoded from a given JSON path.
 */
package pro.sollarex.shu.kodable

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.types.KodablePath
import pro.sollarex.kodable.core.utils.dekode
import pro.sollarex.shu.coders.Decoder
import pro.sollarex.shu.resource.ShuOperation

/**
 * Реализация декодера на основе Kodable
 */
internal class KodableDecoder<T>(
        private val nesting: IKodable<T>,
        override val jsonPath: KodablePath? = null
) : InnerDecoder<T> {
    override val list: Decoder<List<T>>
        get() = KodableDecoder(nesting.list, jsonPath)

    override val dictionary: Decoder<Map<String, T>>
        get() = KodableDecoder(nesting.dictionary, jsonPath)

    override fun decode(from: String): T {
        // The stored jsonPath is handed to dekode on every call, so derived list and dictionary
        // decoders read from the same path.
        return dekode(nesting, from, jsonPath)
    }

    /**
     * The given path replaces the current one rather than extending it.
     */
    override fun digInto(path: String): KodableDecoder<T> = KodableDecoder(nesting, KodablePath(path))
}

// Operations whose response decoder can't dig into a JSON path are returned unchanged
fun <T, V> ShuOperation<T, V>.digInto(jsonPath: String): ShuOperation<T, V> =
        (responseDecoder.invoke() as? InnerDecoder<V>)?.let {
            // The decoder obtained above is captured, and each call of the new responseDecoder
            // digs that same decoder into jsonPath; every other field is copied unchanged.
            ShuOperation(
                    origin = origin,
                    method = method,
                    path = path,
                    queryParameters = queryParameters,
                    headers = headers,
                    resourceForSend = resourceForSend,
                    requestEncoder = requestEncoder,
                    responseDecoder = { it.digInto(jsonPath) }
            )
        } ?: this

/**
 * Gives any IKodable a decoder with no JSON path.
 */
internal val <T> IKodable<T>.decoder: KodableDecoder<T>
    get() = KodableDecoder(this)
