/*
 * Handles the send-again click on the code screen. At most once per 300 ms, it logs an analytics
 * event and asks the delegate to verify data.email again.
 */
package ru.obrorio.flighttaxi.modules.profile

import kotlin.jvm.internal.Ref

import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx
import ru.obrorio.flighttaxi.services.analytics.events.profile.ProfileAccountVerifyEmailSendAgainBtnClickEvent

class SendAgainClick(
    private val latest: Ref.LongRef,
    private val delegate: AnalyticsPhalanx,
    private val data: VerifyEmailDataHolder,
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        if (now - latest.element >= 300L) {
            delegate.sendAnalyticEvent(ProfileAccountVerifyEmailSendAgainBtnClickEvent)
            (delegate as EditAccountEmailDelegate).verifyEmail(data.email)
            // latest moves only on a handled click. Clicks at 1000 and 1200 therefore run once,
            // and a click at 1300 runs again because 1300 minus 1000 reaches 300.
            latest.element = now
        }
    }
}
