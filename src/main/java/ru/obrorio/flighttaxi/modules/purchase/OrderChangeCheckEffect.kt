/*
 * Checks the current order value when run and opens the order change screen only if some leg
 * reports changes. An order with no legs opens nothing.
 */
package ru.obrorio.flighttaxi.modules.purchase

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import ru.obrorio.flighttaxi.services.network.models.req.ConfirmOrderLeg
import ru.obrorio.flighttaxi.services.network.models.res.OrderInfo

class OrderChangeCheckEffect(
    private val bone: OrderInfoBone,
    private val order: State<OrderInfo>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(
        coroutineScope: CoroutineScope
    ) {
        if (order.value.legs.any { it.hasChanges }) {
            bone.showOrderChangeScreen()
        }
    }
}
