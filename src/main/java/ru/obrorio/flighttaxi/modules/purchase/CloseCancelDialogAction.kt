/*
 * A no-argument callback that closes the order cancel dialog on the bone.
 */
package ru.obrorio.flighttaxi.modules.purchase

internal class CloseCancelDialogAction(
    private val bone: OrderInfoBone
) : () -> Unit {
    override fun invoke() {
        bone.closeOrderCancelDialog()
    }
}
