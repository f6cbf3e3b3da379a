/*
 * Opens the multiple-leg screen at most once per 300 ms, timed through a timestamp ref owned by
 * the caller.
 */
package ru.obrorio.flighttaxi.modules.dirrections

import kotlin.jvm.internal.Ref
import ru.obrorio.flighttaxi.modules.dirrections.delegates.SearchFormDelegate
import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx

internal class MultipleLegClickAction(
    private val latest: Ref.LongRef,
    private val bone: AnalyticsPhalanx
) : () -> Unit {
    override fun invoke() {
        val current = System.currentTimeMillis()
        // ignore repeated clicks within 300 ms
        if (current - latest.element >= 300L) {
            (bone as SearchFormDelegate).showMultipleLegScreen()
            // Stored only for accepted taps: with a last value of 1000, a tap at 1200 is ignored,
            // and a tap at 1350 opens the screen and stores 1350.
            latest.element = current
        }
    }
}
