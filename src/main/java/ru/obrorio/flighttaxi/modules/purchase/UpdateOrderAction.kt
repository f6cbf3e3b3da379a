/*
 * Refreshes the order through the bone, suspending until the update returns.
 */
package ru.obrorio.flighttaxi.modules.purchase

class UpdateOrderAction(
    private val bone: OrderInfoBone,
) : suspend () -> Unit {

    override suspend fun invoke() {
        bone.updateOrder()
    }
}
