/*
 * Wraps a QR-code click callback so that each invocation first sends the scan-QR-code analytics
 * event through bone and then runs the callback.
 */
package ru.obrorio.flighttaxi.ui.customviews.profile.coupons

import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx
import ru.obrorio.flighttaxi.services.analytics.events.AddCouponByScanQrCodeClickEvent

internal class AddCouponSheetQrCodeClick(
    private val bone: AnalyticsPhalanx,
    private val qrCodeClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The event is sent before the callback runs.
        bone.analyticsService.sendEvent(AddCouponByScanQrCodeClickEvent)
        qrCodeClick.invoke()
    }
}
