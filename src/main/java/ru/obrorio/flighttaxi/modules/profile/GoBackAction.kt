/*
 * Navigates back only when the delegate is also a Bone; any other delegate makes this call do
 * nothing.
 */
package ru.obrorio.flighttaxi.modules.profile

import pro.sollarex.bones.Bone
import pro.sollarex.bones.extensions.goBack

class GoBackAction(
    private val delegate: HotOfferSubscriptionActionDelegate,
) : () -> Unit {
    override fun invoke() {
        (delegate as? Bone)?.goBack()
    }
}
