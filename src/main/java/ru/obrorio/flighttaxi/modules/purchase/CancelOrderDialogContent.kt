/*
 * Supplies the cancel-order confirmation dialog as a composable function object. It passes the
 * dialog two callbacks: one closes the dialog, the other cancels the order.
 */
package ru.obrorio.flighttaxi.modules.purchase

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.obrorio.flighttaxi.modules.orders.CancelOrderConfirmationDialog

internal class CancelOrderDialogContent(
    private val bone: OrderInfoBone,
    private val coroutineScope: CoroutineScope
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CancelOrderConfirmationDialog(
            Modifier,
            { bone.closeOrderCancelDialog() },
            { coroutineScope.launch { bone.cancelOrder() } },
        )
    }
}
