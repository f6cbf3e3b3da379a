/*
 * Holds an aircraft type's fields together with its attributes, image list and an optional nested
 * AircraftType.
 */
package ru.obrorio.flighttaxi.services.network.models.res

class AircraftTypeWithImages(
    val id: String,
    val name: String,
    val capacity: String,
    val maxCapacity: Int,
    val attributesExtended: Map<String,NameValueModel>?,
    val attributes: Map<String,String>,
    val images: List<String>?,
    val type: AircraftType?,
)
