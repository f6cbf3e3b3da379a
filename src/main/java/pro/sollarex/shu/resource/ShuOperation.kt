package pro.sollarex.shu.resource

import com.github.kittinunf.fuel.core.Method
import pro.sollarex.shu.Result
import pro.sollarex.shu.ShuRemote
import pro.sollarex.shu.coders.Decoder
import pro.sollarex.shu.coders.Encoder

/**
 * One HTTP call to origin: T is sent (encoded with requestEncoder), V is decoded from the
 * response. The path is appended to the remote's base URL, queryParameters go to the query.
 */
class ShuOperation<T, V>(
    val origin: ShuRemote,
    val method: Method,
    val path: String,
    val queryParameters: Map<String, Any>? = null,
    val headers: Map<String, String>? = null,
    val resourceForSend: T? = null,
    val requestEncoder: (() -> Encoder<T>)?,
    val responseDecoder: () -> Decoder<V>
) {
    /**
     * Sends the operation through origin; context is the call site, this call's caller when null.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun run(context: StackTraceElement? = null): Result<ShuResponse<V>> =
        origin.request(
            this as ShuOperation<Any, Any>,
            context ?: Throwable().stackTrace.getOrNull(1) ?: StackTraceElement("ShuOperation", "run", null, -1)
        ) as Result<ShuResponse<V>>
}
