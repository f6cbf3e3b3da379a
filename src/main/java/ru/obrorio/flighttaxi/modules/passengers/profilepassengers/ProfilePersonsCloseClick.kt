/*
 * Debounced close handler for the passengers profile list. An accepted tap sends the
 * passengers-close event and calls onClose. A tap less than 300 ms after the last accepted one,
 * for example at 1250 ms after one at 1000 ms, is dropped.
 */
package ru.obrorio.flighttaxi.modules.passengers.profilepassengers

import kotlin.jvm.internal.Ref
import ru.obrorio.flighttaxi.services.analytics.AnalyticsService
import ru.obrorio.flighttaxi.services.analytics.events.passengers.profilepassengers.ProfilePassengersCloseClickEvent

class ProfilePersonsCloseClick(
    private val latest: Ref.LongRef,
    private val analyticsService: AnalyticsService,
    private val onClose: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // Ignore repeated taps within 300 ms
        if (now - latest.element >= 300L) {
            analyticsService.sendEvent(ProfilePassengersCloseClickEvent())
            onClose()
            latest.element = now
        }
    }

}
