/*
 * Thrown by AppModule on HTTP 429 and carries the string resource id to display.
 */
package ru.obrorio.flighttaxi.modules

class RequestLimitException(
    val errorMessageResId: Int
) : Throwable()
