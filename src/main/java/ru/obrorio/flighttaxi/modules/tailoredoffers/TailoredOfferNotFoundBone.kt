package ru.obrorio.flighttaxi.modules.tailoredoffers

import pro.sollarex.bones.Bone
import pro.sollarex.bones.Finger
import pro.sollarex.bones.Phalanx
import pro.sollarex.bones.extensions.goBack

class TailoredOfferNotFoundBone(val isDealsEmpty: Boolean) :
    Phalanx() {

    override val seed: () -> TailoredOfferNotFoundFragment = { TailoredOfferNotFoundFragment() }

    /**
     * With no deals the previous screen has nothing to show, so the stack is unwound to the root
     * instead.
     */
    fun goToHomeScreen() {
        if (isDealsEmpty) {
            // Closest finger among this bone and its parents goes back to its root
            (arrayOf<Bone>(this) + parents).firstNotNullOfOrNull { it as? Finger }?.popToRoot()
        } else {
            goBack()
        }
    }
}
