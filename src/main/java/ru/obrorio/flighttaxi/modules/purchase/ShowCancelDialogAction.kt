/*
 * Asks the order bone to show its order cancellation dialog.
 */
package ru.obrorio.flighttaxi.modules.purchase

class ShowCancelDialogAction(
    private val bone: OrderInfoBone,
) : () -> Unit {

    override fun invoke() {
        bone.showOrderCancelDialog()
    }
}
