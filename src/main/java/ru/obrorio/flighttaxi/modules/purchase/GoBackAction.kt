/*
 * Navigates back from the order screen through the bone's goBack extension.
 */
package ru.obrorio.flighttaxi.modules.purchase

import pro.sollarex.bones.extensions.goBack

class GoBackAction(
    private val bone: OrderInfoBone,
) : () -> Unit {

    override fun invoke() {
        bone.goBack()
    }
}
