/*
 * Logs the briefing download click right away, then launches the PDF display in the given
 * coroutine scope, so the click handler returns without waiting for the PDF.
 */
package ru.obrorio.flighttaxi.modules.purchase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.obrorio.flighttaxi.services.analytics.events.order.OrderBriefingDownloadClickEvent

class DownloadBriefingAction(
    private val bone: OrderInfoBone,
    private val coroutineScope: CoroutineScope,
) : () -> Unit {

    override fun invoke() {
        bone.sendAnalyticEvent(OrderBriefingDownloadClickEvent)
        coroutineScope.launch { bone.showRoutePdf() }
    }
}
