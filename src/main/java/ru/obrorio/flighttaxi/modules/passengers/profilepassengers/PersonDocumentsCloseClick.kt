/*
 * Close-tap handler for the documents screen with the same 300 ms debounce: an accepted tap logs
 * the docs-close event, then runs onClose, and only afterwards stamps latest.
 */
package ru.obrorio.flighttaxi.modules.passengers.profilepassengers

import kotlin.jvm.internal.Ref
import ru.obrorio.flighttaxi.services.analytics.AnalyticsService
import ru.obrorio.flighttaxi.services.analytics.events.passengers.profilepassengers.ProfilePassengersDocsCloseClickEvent

/**
 * Handlers given the same LongRef share one debounce window.
 */
class PersonDocumentsCloseClick(
    private val latest: Ref.LongRef,
    private val analyticsService: AnalyticsService,
    private val onClose: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // Ignore repeated taps within 300 ms
        if (now - latest.element >= 300L) {
            analyticsService.sendEvent(ProfilePassengersDocsCloseClickEvent())
            onClose()
            latest.element = now
        }
    }

}
