/*
 * Shows the packages-and-deals screen for the given deals, then the info screen for one offer, in
 * that order on the same bone.
 */
package ru.obrorio.flighttaxi.modules.dirrections

import pro.sollarex.bones.extensions.show

import ru.obrorio.flighttaxi.modules.tailoredoffers.TailoredOfferInfoBone
import ru.obrorio.flighttaxi.modules.tailoredoffers.screens.PackageAndDealsBone
import ru.obrorio.flighttaxi.services.network.models.res.Deal
import ru.obrorio.flighttaxi.services.network.models.res.DealWithPoints

internal class TailoredOfferLinkShowAction(
    private val bone: DirectionBone,
    private val deals: List<Deal>,
    private val offer: DealWithPoints
) {
    suspend fun run() {
        bone.show(PackageAndDealsBone(deals))
        // No check here ties the offer to the deals list.
        bone.show(TailoredOfferInfoBone(offer))
    }
}
