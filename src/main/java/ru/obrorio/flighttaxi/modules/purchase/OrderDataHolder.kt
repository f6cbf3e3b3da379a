/*
 * Keeps the latest copy of one order in a StateFlow, starting from the initial order. orderInfo
 * and withRealAircraft read the current value, and updateOrder reloads the order by its id and
 * emits the result to collectors.
 */
package ru.obrorio.flighttaxi.modules.purchase

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.resource.operations.read
import ru.obrorio.flighttaxi.services.network.GetOrderInfo
import ru.obrorio.flighttaxi.services.network.models.res.ConfirmationStatus
import ru.obrorio.flighttaxi.services.network.models.res.OrderInfo

class OrderDataHolder(initOrder: OrderInfo) {

    private val mutableOrderInfoFlow = MutableStateFlow(initOrder)
    val orderInfoFlow: StateFlow<OrderInfo> = mutableOrderInfoFlow.asStateFlow()

    val orderInfo: OrderInfo get() = orderInfoFlow.value

    /**
     * True only for Confirmed or Completed; any other confirmation status gives false.
     */
    val withRealAircraft: Boolean get() = arrayListOf(ConfirmationStatus.Confirmed, ConfirmationStatus.Completed)
        .contains(orderInfo.confirmationStatus)

    suspend fun updateOrder() {
        val oldOrder = orderInfoFlow.value
        // Falls back to the order known before the request if loading fails
        val newOrder = GetOrderInfo.read(parameters = mapOf("id" to oldOrder.id))
            .getOrNull()?.value ?: oldOrder
        // StateFlow skips values equal to the current one, so a failed reload that re-emits
        // oldOrder sends no update to collectors.
        mutableOrderInfoFlow.emit(newOrder)
    }
}
