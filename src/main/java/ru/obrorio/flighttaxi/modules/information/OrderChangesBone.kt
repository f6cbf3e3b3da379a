/*
 * Backs the order changes bottom sheet. markChanges runs three steps in order inside one
 * coroutine: it marks the changes on the server, reloads the user's order list, and then refreshes
 * the holder's order. The mark result is discarded, so the reloads run whatever it returns.
 */
package ru.obrorio.flighttaxi.modules.information

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import pro.sollarex.bones.Phalanx
import pro.sollarex.bones.extensions.goBack
import pro.sollarex.shu.getOrNull

import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.modules.purchase.OrderDataHolder
import ru.obrorio.flighttaxi.services.network.orderChangesMarkOperation
import ru.obrorio.flighttaxi.services.network.models.res.OrderInfo
import ru.obrorio.flighttaxi.services.storages.UserOrderStorage

class OrderChangesBone(
    private val orderDataHolder: OrderDataHolder,
) : Phalanx(), CoroutineScope by CoroutineScopeDelegate() {

    /**
     * Read once at construction, so later updateOrder calls don't reassign this field.
     */
    val order: OrderInfo = orderDataHolder.orderInfo

    override val seed: () -> OrderChangesBottomSheetFragment = { OrderChangesBottomSheetFragment() }

    fun markChanges() {
        launch {
            orderChangesMarkOperation(order.id).run().getOrNull()
            UserOrderStorage.loadUserOrderList()
            orderDataHolder.updateOrder()
        }
    }

    fun onOkClick() {
        goBack()
    }
}
