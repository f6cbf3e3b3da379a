/*
 * Wraps a tailored offer card click as a callable that shows that deal's details over the
 * direction bone.
 */
package ru.obrorio.flighttaxi.modules.dirrections

import pro.sollarex.bones.extensions.show
import ru.obrorio.flighttaxi.modules.tailoredoffers.TailoredOfferInfoBone
import ru.obrorio.flighttaxi.services.network.models.res.DealWithPoints

internal class TailoredOfferCardClickAction(
    private val bone: DirectionBone,
    private val dealWithPoints: DealWithPoints,
) {
    /**
     * Each call creates and shows a fresh info bone.
     */
    operator fun invoke() {
        bone.show(
            TailoredOfferInfoBone(
                offer = dealWithPoints
            )
        )
    }
}
