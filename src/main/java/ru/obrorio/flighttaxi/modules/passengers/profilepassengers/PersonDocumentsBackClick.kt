/*
 * Debounced back-tap handler. On each call it compares the current time with the shared timestamp.
 * Only if 300 ms or more have passed does it send the docs-back analytics event, call onBack and
 * store the time.
 */
package ru.obrorio.flighttaxi.modules.passengers.profilepassengers

import kotlin.jvm.internal.Ref
import ru.obrorio.flighttaxi.services.analytics.AnalyticsService
import ru.obrorio.flighttaxi.services.analytics.events.passengers.profilepassengers.ProfilePassengersDocsBackClickEvent

class PersonDocumentsBackClick(
    private val latest: Ref.LongRef,
    private val analyticsService: AnalyticsService,
    private val onBack: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // Ignore repeated taps within 300 ms
        if (now - latest.element >= 300L) {
            analyticsService.sendEvent(ProfilePassengersDocsBackClickEvent())
            onBack()
            latest.element = now
        }
    }

}
