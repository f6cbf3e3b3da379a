/*
 * Ties the QR-code sheet to analytics: seed builds a new QrCodeFragment, and
 * sendOPenInviteFriendQrCodeScreen reports that screen's opening.
 */
package ru.obrorio.flighttaxi.modules.invitefriend

import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx
import ru.obrorio.flighttaxi.services.analytics.events.OpenInviteFriendQrCodeScreenEvent

class QrCodeBone : AnalyticsPhalanx() {

    override val seed: () -> QrCodeFragment = { QrCodeFragment() }

    fun sendOPenInviteFriendQrCodeScreen() {
        analyticsService.sendEvent(OpenInviteFriendQrCodeScreenEvent)
    }
}
