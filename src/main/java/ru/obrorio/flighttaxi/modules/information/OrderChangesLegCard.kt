/*
 * A pager page renderer that draws one order-changes card for each changed leg, choosing the leg
 * by page index.
 */
package ru.obrorio.flighttaxi.modules.information

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.PagerScope
import ru.obrorio.flighttaxi.services.network.models.req.ConfirmOrderLeg
import ru.obrorio.flighttaxi.services.network.models.res.OrderInfo

internal class OrderChangesLegCard(
    private val legsWithChanges: List<ConfirmOrderLeg>,
    private val order: OrderInfo,
) : @Composable (PagerScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: PagerScope, page: Int) {
        // Leg numbers are shown only when the order has more than one changed leg
        val idx = if (legsWithChanges.size > 1) page + 1 else null

        OrderChangesCard(
            modifier = Modifier.fillMaxWidth(),
            order = order,
            leg = legsWithChanges[page],
            pageIndex = idx
        )
    }
}
