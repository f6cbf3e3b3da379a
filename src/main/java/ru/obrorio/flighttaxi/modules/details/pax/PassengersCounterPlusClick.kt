/*
 * Debounced plus click that calls plusPax only when maxPax is positive. Any upper bound is left to
 * plusPax itself.
 */
package ru.obrorio.flighttaxi.modules.details.pax

import kotlin.jvm.internal.Ref

class PassengersCounterPlusClick(
    private val latest: Ref.LongRef,
    private val maxPax: Int,
    private val plusPax: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val time = System.currentTimeMillis()
        // Ignore clicks within 300 ms of the previous one
        if (time - latest.element >= 300L) {
            if (maxPax > 0) {
                plusPax()
            }

            // This runs even when maxPax is zero or less, so a rejected click still holds off the
            // next one for 300 ms.
            latest.element = time
        }
    }
}
