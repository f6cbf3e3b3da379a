/*
 * Returns the deals from the bone's dealRepository, with no filtering done here.
 */
package ru.obrorio.flighttaxi.modules.dirrections

import ru.obrorio.flighttaxi.services.network.models.res.Deal

internal class IsActiveDealsAction(private val bone: DirectionBone) {
    suspend fun run(): List<Deal> = bone.dealRepository.getDeals()
}
