package ru.obrorio.flighttaxi.modules.dirrections

import kotlin.jvm.internal.Ref

import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx

/**
 * Calls [DirectionBone.showAllDealsScreen] action
 * only if at least 300 ms elapsed since the previous call
 */
internal class NoRippleClickableAction(
    private val latest: Ref.LongRef,
    private val bone: AnalyticsPhalanx?,
) : () -> Unit {

    override fun invoke() {
        val current = System.currentTimeMillis()
        // The stored time starts at 0, so the first click always passes. After a call at t, a
        // click at t+299 is ignored and one at t+300 runs.
        if ((current - latest.element) >= 300L) {
            (bone as DirectionBone).showAllDealsScreen()
            // Only accepted clicks move the timestamp, so ignored clicks do not extend the 300 ms
            // wait.
            latest.element = current
        }
    }
}
