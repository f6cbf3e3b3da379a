/*
 * Wraps a default Shu remote client configured from RemoteConfig and forwards middleware setup and
 * each request to it unchanged, so every endpoint that resolves this class gets its base URL and
 * timeout.
 */
package ru.obrorio.flighttaxi.services.network

import pro.sollarex.shu.Middleware
import pro.sollarex.shu.Result
import pro.sollarex.shu.ShuRemote
import pro.sollarex.shu.ShuRemoteDefault
import pro.sollarex.shu.resource.ShuOperation
import pro.sollarex.shu.resource.ShuResponse

import ru.obrorio.flighttaxi.core.config.RemoteConfig

class ApiService(remoteConfig: RemoteConfig) : ShuRemote {

    private val delegate =
        ShuRemoteDefault(
            baseUrl = remoteConfig.apiBaseUrl,
            requestTimeoutMillis = 60_000
        )

    override fun addMiddleware(block: Middleware.() -> Unit) {
        // Middleware registered here is added to the delegate, the same object that request uses.
        delegate.addMiddleware(block)
    }

    override suspend fun <RequestType: Any, ResponseType: Any> request(
        operation: ShuOperation<RequestType, ResponseType>,
        context: StackTraceElement
    ): Result<ShuResponse<ResponseType>> {
        return delegate.request(operation, context)
    }
}
