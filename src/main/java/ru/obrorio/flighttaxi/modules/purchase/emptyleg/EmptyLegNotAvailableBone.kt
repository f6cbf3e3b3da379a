package ru.obrorio.flighttaxi.modules.purchase.emptyleg

import pro.sollarex.bones.Finger
import pro.sollarex.bones.Phalanx
import pro.sollarex.bones.Wrist
import pro.sollarex.bones.extensions.dismiss
import ru.obrorio.flighttaxi.core.extensions.rootBone

/**
 * Sheet shown when an empty leg can no longer be bought: someone else has booked it.
 */
class EmptyLegNotAvailableBone : Phalanx() {

    override val seed = { EmptyLegNotAvailableFragment() }

    /**
     * Closes the sheet and the booked offer (on top of the active tab), then opens the empty-leg
     * tab.
     */
    fun showOtherOffers() {
        val root = rootBone
        dismiss()
        val tabs = root?.vertebrae?.filterIsInstance<Finger>()?.firstOrNull()?.fingertip as? Wrist
        val offer = (tabs?.activeBone as? Finger)?.fingertip as? EmptyLegSuggestBone
        if (offer != null) offer.showEmptyLegScreen() else root?.openEmptyLegsBone()
    }
}
