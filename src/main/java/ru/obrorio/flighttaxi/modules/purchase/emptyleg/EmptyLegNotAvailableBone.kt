package ru.obrorio.flighttaxi.modules.purchase.emptyleg

import pro.sollarex.bones.Phalanx
import pro.sollarex.bones.extensions.dismiss
import ru.obrorio.flighttaxi.core.extensions.rootBone

/**
 * Sheet shown when an empty leg can no longer be bought: someone else has booked it.
 */
class EmptyLegNotAvailableBone : Phalanx() {

    override val seed = { EmptyLegNotAvailableFragment() }

    /**
     * Closes the sheet and opens the empty-leg tab.
     */
    fun showOtherOffers() {
        val root = rootBone
        dismiss()
        root?.openEmptyLegsBone()
    }
}
