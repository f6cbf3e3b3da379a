/*
 * Handles the back click on the code screen. At most once per 300 ms, it sends an analytics event
 * and asks the delegate to go back to the enter screen. The 300 ms is measured against the time
 * kept in the passed ref.
 */
package ru.obrorio.flighttaxi.modules.profile

import kotlin.jvm.internal.Ref

import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx
import ru.obrorio.flighttaxi.services.analytics.events.profile.ProfileAccountVerifyEmailBackBtnClickEvent

class BackToEnterClick(
    private val latest: Ref.LongRef,
    private val delegate: AnalyticsPhalanx,
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        if (now - latest.element >= 300L) {
            delegate.sendAnalyticEvent(ProfileAccountVerifyEmailBackBtnClickEvent)
            (delegate as EditAccountEmailDelegate).backToEnterScreen()
            latest.element = now
        }
    }
}
