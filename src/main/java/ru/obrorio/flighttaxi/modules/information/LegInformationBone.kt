/*
 * Holds one order leg for the leg detail screen and opens the passenger screen for it. The leg is
 * kept in legState, which starts as the constructor leg and is replaced by updateOrder.
 * showPassengersScreen must be called from a coroutine: it loads tickets behind the root loader
 * and then shows AddOrderPassengerBone, passing a lambda that calls updateOrder.
 */
package ru.obrorio.flighttaxi.modules.information

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import pro.sollarex.bones.extensions.show
import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.resource.operations.read

import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.core.extensions.rootBone
import ru.obrorio.flighttaxi.modules.passengers.AddOrderPassengerBone
import ru.obrorio.flighttaxi.modules.purchase.OrderDataHolder
import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx
import ru.obrorio.flighttaxi.services.network.GetOrderInfo
import ru.obrorio.flighttaxi.services.network.models.req.ConfirmOrderLeg
import ru.obrorio.flighttaxi.services.repositories.documenttickets.DocumentTicketsRepositoryImpl
import ru.obrorio.flighttaxi.ui.customviews.order.OrderComplexStatus

class LegInformationBone(
    val leg: ConfirmOrderLeg,
    val orderDataHolder: OrderDataHolder
) : AnalyticsPhalanx(), CoroutineScope by CoroutineScopeDelegate() {

    override val seed: () -> LegInformationFragment = { LegInformationFragment() }

    /**
     * Compose state read by the fragment's content, so assigning a new leg here recomposes the
     * screen.
     */
    val legState: MutableState<ConfirmOrderLeg> = mutableStateOf(leg)

    /**
     * Built once with the ids known at construction; a replaced leg keeps the same id, because
     * updateOrder matches it by id.
     */
    private val ticketsRepository = DocumentTicketsRepositoryImpl(orderId = orderDataHolder.orderInfo.id, orderLegId = leg.id)

    /**
     * Recomputed on each read from the holder's current order info, so it follows updateOrder.
     */
    val isOrderCancel: Boolean
        get() {
            return OrderComplexStatus(orderDataHolder.orderInfo).isTerminated
        }

    // Reloads the order and replaces the shown leg with its fresh copy, if it is still present
    private fun updateOrder() {
        launch {
            orderDataHolder.updateOrder()
            // If the request yields no value or the leg is missing, legState keeps its previous
            // leg.
            GetOrderInfo.read(parameters = mapOf("id" to orderDataHolder.orderInfo.id)).getOrNull()?.value?.legs?.firstOrNull {
                it.id == legState.value.id
            }?.let { legState.value = it }
        }
    }

    suspend fun showPassengersScreen() {
        rootBone?.showLoader()
        // The tickets are loaded off the main thread, and the passenger screen is shown only after
        // loading returns.
        withContext(Dispatchers.IO) {
            ticketsRepository.loadTickets()
        }
        rootBone?.hideLoader()

        // Passes the current leg and the same repository that just loaded the tickets.
        show(AddOrderPassengerBone(orderDataHolder, legState.value, ticketsRepository) {
            updateOrder()
        })
    }
}
