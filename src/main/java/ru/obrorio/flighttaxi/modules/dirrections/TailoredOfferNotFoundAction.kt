/*
 * Shows the packages-and-deals screen, then a tailored-offer not-found screen, on the same bone.
 */
package ru.obrorio.flighttaxi.modules.dirrections

import pro.sollarex.bones.extensions.show

import ru.obrorio.flighttaxi.modules.tailoredoffers.TailoredOfferNotFoundBone
import ru.obrorio.flighttaxi.modules.tailoredoffers.screens.PackageAndDealsBone
import ru.obrorio.flighttaxi.services.network.models.res.Deal

internal class TailoredOfferNotFoundAction(
    private val bone: DirectionBone,
    private val deals: List<Deal>
) {
    suspend fun run() {
        bone.show(PackageAndDealsBone(deals))
        // An empty deals list passes true; a list of three deals passes false.
        bone.show(TailoredOfferNotFoundBone(deals.isEmpty()))
    }
}
