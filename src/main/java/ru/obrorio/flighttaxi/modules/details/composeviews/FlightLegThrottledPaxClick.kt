/*
 * Wraps a passenger click for one leg so onPaxClick gets that leg, dropping clicks within 300 ms
 * of the last accepted one; wrappers given the same LongRef share one window.
 */
package ru.obrorio.flighttaxi.modules.details.composeviews

import kotlin.jvm.internal.Ref
import ru.obrorio.flighttaxi.services.network.models.req.RoutePointViewModel

// Ignores clicks that come within 300 ms of the last accepted one.
class FlightLegThrottledPaxClick(
    private val latest: Ref.LongRef,
    private val onPaxClick: (RoutePointViewModel) -> Unit,
    private val leg: RoutePointViewModel
) : () -> Unit {

    override fun invoke() {
        val now = System.currentTimeMillis()
        if (now - latest.element >= 300L) {
            onPaxClick(leg)
            // The timestamp is stored only after onPaxClick returns, so if it throws the next
            // click is not throttled.
            latest.element = now
        }
    }
}
