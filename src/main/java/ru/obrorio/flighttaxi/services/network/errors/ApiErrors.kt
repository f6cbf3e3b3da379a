/*
 * Groups several ApiError details under one exception with a title and code.
 */
package ru.obrorio.flighttaxi.services.network.errors

class ApiErrors(
    title: String? = "",
    var code: String? = "",
    val details: List<ApiError>
) : Exception(title) {

    /**
     * Joins the non-null detail messages with newlines; empty details give "".
     */
    override fun getLocalizedMessage(): String
        = details.mapNotNull { it.message }.joinToString("\n")
}
