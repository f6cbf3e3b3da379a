/*
 * Opens one stored order. It finds the order by id, takes the main Wrist and its second finger,
 * then switches threads in a fixed order: the root bone is prepared on Main, orders reload on IO,
 * and the order screen is shown on Main.
 */
package ru.obrorio.flighttaxi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import pro.sollarex.bones.Finger
import pro.sollarex.bones.Wrist

import ru.obrorio.flighttaxi.services.storages.UserOrderStorage

internal class OpenOrder(
    private val mainFinger: Finger,
    private val orderId: String,
    private val rootBone: RootBone,
    private val legId: String?
) {

    suspend operator fun invoke() {
        // The order is looked up before the reload, so the screen receives this earlier object; a
        // missing id, Wrist or finger ends the call silently.
        val order = UserOrderStorage.userOrders.find { it.id == orderId } ?: return
        val vm = mainFinger.fingertip as? Wrist ?: return
        val orderTabFinger = vm.fingers[1] as? Finger ?: return

        withContext(Dispatchers.Main) {
            PrepareOrderBone(rootBone)()
        }

        withContext(Dispatchers.IO) {
            LoadUserOrderList()()
        }

        withContext(Dispatchers.Main) {
            ShowOrderScreen(vm, orderTabFinger, order, legId, rootBone)()
        }
    }

}
