/*
 * Data holder pairing a code string with two integer values, timeout and resend.
 */
package ru.obrorio.flighttaxi.services.network.models.res

data class Code(
    val code: String,
    val timeout: Int,
    val resend: Int
)
