/*
 * Carries the callback for the change-subscription dialog, builds that dialog through seed, and
 * sends the confirm-click analytics event through the analyticsService inherited from
 * AnalyticsPhalanx.
 */
package ru.obrorio.flighttaxi.modules.profile

import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx
import ru.obrorio.flighttaxi.services.analytics.events.AlertChangeSubscriptionClickEvent

class ChangeDirectionSubscriptionBone(
    val onChange: () -> Unit,
) : AnalyticsPhalanx() {
    override val seed: () -> ChangeDirectionSubscriptionDialog = { ChangeDirectionSubscriptionDialog() }

    fun sendChangeSubscriptionEvent() {
        analyticsService.sendEvent(AlertChangeSubscriptionClickEvent)
    }
}
