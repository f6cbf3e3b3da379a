/*
 * Carries one API error's message and optional code as a Throwable.
 */
package ru.obrorio.flighttaxi.services.network.errors

class ApiError(override val message: String?, var code: String?) : Throwable(message)
