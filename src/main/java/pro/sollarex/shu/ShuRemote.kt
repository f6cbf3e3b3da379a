package pro.sollarex.shu

import pro.sollarex.shu.resource.ShuOperation
import pro.sollarex.shu.resource.ShuResponse

/**
 * Where operations are sent; the context is the call site that started the operation.
 */
interface ShuRemote {
    fun addMiddleware(block: Middleware.() -> Unit)

    suspend fun <RequestType: Any, ResponseType: Any> request(
        operation: ShuOperation<RequestType, ResponseType>,
        context: StackTraceElement
    ): Result<ShuResponse<ResponseType>>
}
