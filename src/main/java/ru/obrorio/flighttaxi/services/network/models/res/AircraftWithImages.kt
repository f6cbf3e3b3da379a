/*
 * Plain data holder for an aircraft; only id and attributesExtended may be null, and every other
 * property is required.
 */
package ru.obrorio.flighttaxi.services.network.models.res

data class AircraftWithImages (
    val id: String?,
    val tailNumber: String,
    val type: AircraftType,
    val attributes: Map<String, String>,
    val attributesExtended: Map<String, NameValueModel>?,
    val photo: List<String>,
    val layout: List<String>
)
