package pro.sollarex.shu

import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.coroutines.awaitByteArrayResponseResult
import java.net.URLEncoder
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.cancellation.CancellationException
import pro.sollarex.astaroth.Log
import pro.sollarex.shu.extension.uriQuery
import pro.sollarex.shu.resource.ShuOperation
import pro.sollarex.shu.resource.ShuOperationException
import pro.sollarex.shu.resource.ShuRawResponse
import pro.sollarex.shu.resource.ShuResponse

/**
 * Sends operations over HTTP (Fuel) to baseUrl; each operation path is appended to it. Every
 * middleware takes part in every request.
 */
class ShuRemoteDefault(
    private val baseUrl: String,
    private val requestTimeoutMillis: Int
) : ShuRemote {
    private val middlewares = CopyOnWriteArrayList<Middleware>()

    override fun addMiddleware(block: Middleware.() -> Unit) {
        middlewares += Middleware().apply(block)
    }

    /**
     * Barriers, then the call, then validation and decoding. A failure goes to the middlewares
     * that recover: when they all return, the request is made again.
     */
    override suspend fun <RequestType : Any, ResponseType : Any> request(
        operation: ShuOperation<RequestType, ResponseType>,
        context: StackTraceElement
    ): Result<ShuResponse<ResponseType>> {
        val decoder = operation.responseDecoder()
        while (true) {
            var rawResponse: ShuRawResponse? = null
            val error = try {
                middlewares.forEach { it.awaitBarrier(decoder) }
                val headers = middlewares.fold(operation.headers.orEmpty()) { all, it -> all + it.headersFor(decoder) }
                val body = operation.resourceForSend?.let { operation.requestEncoder?.invoke()?.encode(it) }
                val url = url(operation)
                val request = FuelManager.instance.request(operation.method, url)
                    .header(headers)
                    .timeout(requestTimeoutMillis)
                    .timeoutRead(requestTimeoutMillis)
                    .apply { if (body != null) body(body) }
                Log.log(android.util.Log.DEBUG, Network, "${operation.method} $url ${body.orEmpty()} (at $context)")
                val (_, response, result) = request.awaitByteArrayResponseResult()
                val fuelError = result.component2()
                if (fuelError != null && response.statusCode == -1) throw fuelError.exception
                val raw = ShuRawResponse(response.statusCode, response.data)
                Log.log(android.util.Log.DEBUG, Network, "${response.statusCode} $url ${String(raw.body)}")
                rawResponse = raw
                middlewares.forEach { it.validate(raw) }
                if (fuelError != null) throw fuelError
                val shuResponse = ShuResponse(decoder.decode(String(raw.body)), raw)
                middlewares.forEach { it.succeeded(shuResponse) }
                return Result.Success(shuResponse)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                e as? ShuOperationException ?: ShuOperationException(e, rawResponse)
            }
            Log.log(android.util.Log.ERROR, Network, "${operation.method} ${operation.path} failed: ${error.cause} (at $context)")
            val recovering = middlewares.filter { it.recovers }
            if (recovering.isEmpty()) return Result.Failure(error)
            try {
                recovering.forEach { it.tryRecover(decoder, error) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                return Result.Failure(e as? ShuOperationException ?: ShuOperationException(e, rawResponse))
            }
        }
    }

    /**
     * The base URL and the path meet at one slash; the query parameters are appended encoded.
     */
    private fun url(operation: ShuOperation<*, *>): String {
        val url = baseUrl.trimEnd('/') + "/" + operation.path.trimStart('/')
        val query = operation.queryParameters?.uriQuery().orEmpty().entries
            .joinToString("&") { "${URLEncoder.encode(it.key, "UTF-8")}=${URLEncoder.encode(it.value, "UTF-8")}" }
        return when {
            query.isEmpty() -> url
            url.contains('?') -> "$url&$query"
            else -> "$url?$query"
        }
    }
}
