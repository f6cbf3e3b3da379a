/*
 * Debounced minus click that calls minusPax only when maxPax is positive. Any lower bound is left
 * to minusPax itself.
 */
package ru.obrorio.flighttaxi.modules.details.pax

import kotlin.jvm.internal.Ref

class PassengersCounterMinusClick(
    private val latest: Ref.LongRef,
    private val maxPax: Int,
    private val minusPax: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val time = System.currentTimeMillis()
        // Ignore clicks within 300 ms of the previous one
        if (time - latest.element >= 300L) {
            if (maxPax > 0) {
                minusPax()
            }

            // This runs even when maxPax is zero or less, so a rejected click still holds off the
            // next one for 300 ms.
            latest.element = time
        }
    }
}
