/*
 * Defines fixed client-side API failures with preset user-facing messages, some wrapping a cause;
 * the cases without a cause are singletons, and the others are classes so each instance carries
 * its own cause.
 */
package ru.obrorio.flighttaxi.services.network.errors

sealed class ApiFixedError(message: String?, cause: Throwable? = null): Throwable(message, cause) {

    object NetworkNotAvailable: ApiFixedError("Проверьте подключение к интернету")

    class EmptyResult(cause: Throwable? = null): ApiFixedError("Получен пустой результат.", cause)

    class AuthRequired(cause: Throwable? = null): ApiFixedError("Требуется авторизация",  cause)

    class PinCodeError(cause: Throwable? = null): ApiFixedError("", cause)

    object FlightNotAvailableError: ApiFixedError("Перелет невозможен")
}
