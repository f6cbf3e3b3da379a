/*
 * Maps raw HTTP responses and exceptions to API error details, user-facing messages and a
 * no-network check.
 */
package ru.obrorio.flighttaxi.core.extensions

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import pro.sollarex.kodable.core.utils.dekode
import pro.sollarex.shu.resource.ShuOperationException
import pro.sollarex.shu.resource.ShuRawResponse

import ru.obrorio.flighttaxi.services.network.errors.ApiErrorKodable
import ru.obrorio.flighttaxi.services.network.errors.ApiErrors

val ShuRawResponse.apiError: ApiErrors? get() {
    // Throws if the status code is null; for 4xx or 5xx the raw body becomes the title and one
    // decoded detail.
    return if (httpStatusCode!! in 400..599) {
        ApiErrors(
            title = String(body),
            code = httpStatusCode.toString(),
            details = listOf(ApiErrorKodable.dekode(String(body))),
        )
    } else {
        null
    }
}

val ShuOperationException.realErrorMessage: String get() {
    // Falls back to the generic text when the cause is not ApiErrors or the first detail's message
    // is null.
    return (cause as? ApiErrors)?.details?.first()?.message
        ?: "Error: try again later"
}

fun Throwable.isNoNetwork(): Boolean {
    return (this is UnknownHostException || this.cause is UnknownHostException
            || this is ConnectException || this is SocketTimeoutException)

}
