/*
 * Splits a user's orders into active and finished lists, each sorted newest first by creation
 * time, and shows each list as a lazy column of OrderCard items, or EmptyOrderList when it has no
 * orders. ActualOrders also starts a load of the user's order list when it enters composition. A
 * suspend helper runs an action only when both aircraft storages hold data; otherwise it shows an
 * error and refreshes both storages on the IO dispatcher.
 */
package ru.obrorio.flighttaxi.modules.orders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.obrorio.flighttaxi.modules.auth.AppNotificationController
import ru.obrorio.flighttaxi.services.network.models.res.ConfirmationStatus
import ru.obrorio.flighttaxi.services.network.models.res.InvoiceType
import ru.obrorio.flighttaxi.services.network.models.res.OrderInfo
import ru.obrorio.flighttaxi.services.storages.AircraftClassStorage
import ru.obrorio.flighttaxi.services.storages.AircraftTypeStorage
import ru.obrorio.flighttaxi.services.storages.UserOrderStorage

public suspend fun actionWithCheckAircraftsStorages(
    action: suspend () -> Unit
) {
    fun showError() {
        AppNotificationController.showError()
    }

    suspend fun updateStorages() {
        AircraftClassStorage.requestAircraftClassList()
        AircraftTypeStorage.refreshData()
    }

    // Both lists must be non-null and non-empty; when either is missing, the action is not run
    // after the refresh, so the caller has to invoke this again.
    if (
        !AircraftClassStorage.aircraftClassList.isNullOrEmpty() &&
        !AircraftTypeStorage.data.isNullOrEmpty()
    ) {
        action()
    } else {
        showError()

        // Runs the refresh off the calling context; the class list request finishes before the
        // type refresh starts because the calls are sequential.
        withContext(Dispatchers.IO) {
            updateStorages()
        }
    }
}

@Composable
public fun ActualOrders(
    modifier: Modifier,
    orders: List<OrderInfo>,
    onClick: (OrderInfo) -> Unit
) {
    // A constant key runs the effect once per entry into composition, not again when the orders
    // argument changes.
    LaunchedEffect("") {
        UserOrderStorage.loadUserOrderList()
    }

    val actualOrders = orders.filter {
        // An order counts as active when its status is none of the three terminal values; identity
        // comparison behaves like equality for enum constants.
        it.confirmationStatus !== ConfirmationStatus.Canceled &&
                it.confirmationStatus !== ConfirmationStatus.Declined &&
                it.confirmationStatus !== ConfirmationStatus.Completed
    }.sortedByDescending { it.created }

    // The empty state gets a fresh fillMaxSize modifier instead of the caller's modifier.
    if (actualOrders.isEmpty()) {
        EmptyOrderList(
            modifier = Modifier.fillMaxSize()
        )
    } else {
        OrderList(
            modifier = modifier,
            actualOrders = actualOrders,
            onClick = onClick
        )
    }
}

@Composable
public fun CompletedOrders(
    modifier: Modifier,
    orders: List<OrderInfo>,
    onClick: (OrderInfo) -> Unit
) {
    // Keeps only canceled, declined or completed orders
    val completedOrders = orders.filterNot {
        // filterNot with the same predicate as ActualOrders gives the exact complement, so each
        // order appears in exactly one of the two lists.
        it.confirmationStatus !== ConfirmationStatus.Canceled &&
                it.confirmationStatus !== ConfirmationStatus.Declined &&
                it.confirmationStatus !== ConfirmationStatus.Completed
    }.sortedByDescending { it.created }

    if (completedOrders.isEmpty()) {
        EmptyOrderList(
            modifier = Modifier.fillMaxSize()
        )
    } else {
        OrderList(
            modifier = modifier,
            actualOrders = completedOrders,
            onClick = onClick
        )
    }
}

@Composable
public fun OrderList(
    modifier: Modifier,
    actualOrders: List<OrderInfo>,
    onClick: (OrderInfo) -> Unit
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(
            horizontal = 16.dp,
            vertical = 24.dp
        ),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Keys must be distinct among the items; with no primary invoice the safe call yields
        // null, which becomes the text "null", so an order with id 42 gets the key "null42".
        items(
            count = actualOrders.size,
            key = {
                val order = actualOrders[it]
                // Item key is the primary invoice TTL followed by the order id
                val invoice = order.invoices.firstOrNull { it.type == InvoiceType.Primary }

                invoice?.ttl.toString() + order.id
            }
        ) {
            // Items are looked up by position, so the key and content lambdas read the same list.
            OrderCard(
                order = actualOrders[it],
                onClick = onClick
            )
        }
    }
}
