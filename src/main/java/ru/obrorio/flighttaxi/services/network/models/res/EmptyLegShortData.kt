/*
 * Holds two string ids, id and companyId, and no other data.
 */
package ru.obrorio.flighttaxi.services.network.models.res

@Suppress("MemberVisibilityCanBePrivate")
class EmptyLegShortData(
    val id: String,
    val companyId: String
    ) {
}
