/*
 * Command calls for Rpc resources. The deferred form builds a POST that carries the command, and
 * call runs it.
 */
package pro.sollarex.shu.resource.operations

import com.github.kittinunf.fuel.core.Method
import pro.sollarex.shu.resource.Rpc
import pro.sollarex.shu.resource.ShuOperation

/**
 * POSTs command to path with no parameters, using the Rpc's requestEncoder and requestDecoder.
 */
fun <Resource : Rpc<RequestType, ResponseType>, RequestType : Any, ResponseType> Resource.deferredCall(command: RequestType) =
    ShuOperation(origin, Method.POST, path, null, customHeaders, command, requestEncoder, requestDecoder)

/**
 * Runs the built POST, passing stack frame 2 or null.
 */
suspend fun <Resource : Rpc<RequestType, ResponseType>, RequestType : Any, ResponseType> Resource.call(command: RequestType) =
    deferredCall(command).run(Throwable().stackTrace.getOrNull(2))
