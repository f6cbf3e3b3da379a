package pro.sollarex.shu

import pro.sollarex.shu.coders.Decoder
import pro.sollarex.shu.resource.ShuOperationException
import pro.sollarex.shu.resource.ShuRawResponse
import pro.sollarex.shu.resource.ShuResponse

/**
 * Hooks run around every request of a remote. Each hook gets the response decoder of the
 * operation, so a hook can tell operations apart.
 */
class Middleware {
    private var barrier: (suspend (Decoder<*>) -> Unit)? = null
    private var headersProvider: ((Decoder<*>) -> Map<String, String>?)? = null
    private var validator: ((ShuRawResponse) -> Unit)? = null
    private var recovery: (suspend (Decoder<*>, ShuOperationException) -> Unit)? = null
    private var successHandler: ((ShuResponse<*>) -> Unit)? = null

    /**
     * Runs before the request is sent; it may wait, or throw to stop the request.
     */
    fun requestBarrier(block: suspend (Decoder<*>) -> Unit) {
        barrier = block
    }

    /**
     * Headers added to the request; null adds none.
     */
    fun headers(block: (Decoder<*>) -> Map<String, String>?) {
        headersProvider = block
    }

    /**
     * Runs on every raw response, whatever its status; throwing fails the request.
     */
    fun validateResponse(block: (ShuRawResponse) -> Unit) {
        validator = block
    }

    /**
     * Runs when the request failed: returning normally retries the request, throwing ends it with
     * what was thrown.
     */
    fun recover(block: suspend (Decoder<*>, ShuOperationException) -> Unit) {
        recovery = block
    }

    /**
     * Runs with each decoded response.
     */
    fun success(block: (ShuResponse<*>) -> Unit) {
        successHandler = block
    }

    internal val recovers: Boolean
        get() = recovery != null

    internal suspend fun awaitBarrier(decoder: Decoder<*>) {
        barrier?.invoke(decoder)
    }

    internal fun headersFor(decoder: Decoder<*>): Map<String, String> = headersProvider?.invoke(decoder).orEmpty()

    internal fun validate(response: ShuRawResponse) {
        validator?.invoke(response)
    }

    internal suspend fun tryRecover(decoder: Decoder<*>, error: ShuOperationException) {
        recovery?.invoke(decoder, error)
    }

    internal fun succeeded(response: ShuResponse<*>) {
        successHandler?.invoke(response)
    }
}
