/*
 * Maps a finished order's complex status to its UI status and shows the matching prompt, passing
 * the same modifier and manager-contact callback to each prompt.
 */
package ru.obrorio.flighttaxi.modules.orders.prompt

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import ru.obrorio.flighttaxi.ui.customviews.order.OrderComplexStatus
import ru.obrorio.flighttaxi.ui.customviews.order.UiOrderStatus

@Composable
fun TerminatedOrderStatusPrompt(
    modifier: Modifier,
    status: OrderComplexStatus,
    onWriteManger: () -> Unit
) {
    // Any status other than completed, cancelled, refund or declined renders an empty Box with the
    // modifier, so the caller still gets a laid-out slot.
    return when (status.toUiStatus()) {
        UiOrderStatus.completed -> CompleteOrderStatusPrompt(modifier = modifier, onWriteManager = onWriteManger)
        UiOrderStatus.cancelled -> CanceledOrderStatusPrompt(modifier = modifier, onWriteToManager = onWriteManger)
        UiOrderStatus.refund -> RefundOrderStatusPrompt(modifier = modifier, onWriteManager = onWriteManger)
        UiOrderStatus.declined -> DeclineOrderStatusPrompt(modifier = modifier, onWriteManager = onWriteManger)
        else -> Box(modifier = modifier)
    }
}
