/*
 * Brings the order tab to an OrderInfoBone for the given order. When a legId is given, it opens
 * that leg's passenger screen. Finally it dismisses modal bones and hides the loader. It first
 * pops the first finger to its root. It then picks one of four branches by two tests: whether the
 * Wrist's active index is 1, and whether the order tab already shows an OrderInfoBone. Each branch
 * leaves index 1 active.
 */
package ru.obrorio.flighttaxi

import pro.sollarex.bones.Finger
import pro.sollarex.bones.NavigationBone
import pro.sollarex.bones.Wrist
import pro.sollarex.bones.extensions.dismiss
import ru.obrorio.flighttaxi.modules.purchase.OrderInfoBone
import ru.obrorio.flighttaxi.services.network.models.res.OrderInfo

internal class ShowOrderScreen(private val vm: Wrist,
                               private val orderTabFinger: Finger,
                               private val order: OrderInfo,
                               private val legId: String?,
                               private val rootBone: RootBone
) {

    suspend operator fun invoke() {
        (vm.fingers.first() as? Finger)?.popToRoot()

        // Tab 1 inactive with no OrderInfoBone on top: the stack is rebuilt as its root plus a
        // fresh OrderInfoBone.
        if (vm.activeBoneIndex != 1 && orderTabFinger.fingertip !is OrderInfoBone) {
            orderTabFinger.popToRoot()
            orderTabFinger.push(OrderInfoBone(order))
            legId?.let {
                rootBone.showLegPassengerScreen(it, vm, order)
            }
            vm.activeBoneIndex = 1
        } else if (vm.activeBoneIndex == 1 && orderTabFinger.fingertip !is OrderInfoBone) {
            // Tab 1 active but something sits above: the first OrderInfoBone in the stack is
            // reused, keeping its own order rather than the passed one.
            val bone = orderTabFinger.phalanxes.find { it is OrderInfoBone }

            if (bone != null) {
                orderTabFinger.popTo(bone)
                legId?.let {
                    rootBone.showLegPassengerScreen(it, vm, order)
                }
            } else {
                orderTabFinger.popToRoot()
                orderTabFinger.push(OrderInfoBone(order))
                legId?.let {
                    rootBone.showLegPassengerScreen(it, vm, order)
                }
            }
        } else if (vm.activeBoneIndex == 1 && orderTabFinger.fingertip is OrderInfoBone) {
            // Already showing an OrderInfoBone: it is swapped for one built from the passed order.
            orderTabFinger.replace(with = OrderInfoBone(order))
            legId?.let {
                rootBone.showLegPassengerScreen(it, vm, order)
            }
        } else {
            // Reached only when another tab is active and an OrderInfoBone is already on top:
            // replace it, then switch.
            orderTabFinger.replace(with = OrderInfoBone(order))
            legId?.let {
                rootBone.showLegPassengerScreen(it, vm, order)
            }
            vm.activeBoneIndex = 1
        }

        // Non-navigation vertebrae are dismissed from the end of the list backward, so later
        // entries go before earlier ones.
        rootBone.vertebrae.filter { it !is NavigationBone }.reversed().forEach { it.dismiss() }
        rootBone.hideLoader()
    }
}
