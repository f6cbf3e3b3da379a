/*
 * Parses incoming order links. canHandle accepts a link with an "order" path segment anywhere in
 * its path. parseLink then reads four query parameters into an OrderLinkDataHolder.
 */
package ru.obrorio.flighttaxi.core.utils

import android.net.Uri
import com.google.firebase.dynamiclinks.PendingDynamicLinkData

class OrderDynamicLink : DynamicLinkHandler<DynamicLinkDataHolder.OrderLinkDataHolder?> {
    private val orderIdQueryKey = "id"
    private val pnrQueryKey = "pnr"
    private val priceQueryKey = "price"
    private val routeQueryKey = "router"

    override suspend fun generateLink(entity: DynamicLinkDataHolder.OrderLinkDataHolder?): String {
        return "emptyLink"
    }

    override suspend fun parseLink(link: Uri): DynamicLinkDataHolder.OrderLinkDataHolder? {
        // Each parameter is required. The first missing one returns null, so callers get either a
        // complete holder or nothing.
        val id = link.getQueryParameter(orderIdQueryKey) ?: return null
        val pnr = link.getQueryParameter(pnrQueryKey) ?: return null
        // A price that is present but not numeric makes toInt throw NumberFormatException instead
        // of returning null.
        val price = link.getQueryParameter(priceQueryKey)?.toInt() ?: return null
        val router = link.getQueryParameter(routeQueryKey) ?: return null

        return DynamicLinkDataHolder.OrderLinkDataHolder(
            orderId = id,
            pnr = pnr,
            price = price,
            route = router,
        )
    }

    override fun canHandle(data: PendingDynamicLinkData): Boolean {
        return data.link?.pathSegments?.contains("order") ?: false
    }
}
