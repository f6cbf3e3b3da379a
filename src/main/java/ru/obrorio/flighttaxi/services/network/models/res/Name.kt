/*
 * Holds a person's name, in which only firstName is required; middleName defaults to null.
 */
package ru.obrorio.flighttaxi.services.network.models.res

data class Name(
    val firstName: String,

    val lastName: String?,

    val middleName: String? = null
)
