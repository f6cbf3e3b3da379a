/*
 * Debounced click that reports the value lowered by one, never going below zero.
 */
package ru.obrorio.flighttaxi.modules.details.pax

import kotlin.jvm.internal.Ref

class CounterViewMinusClick(
    private val latest: Ref.LongRef,
    private val value: Int,
    private val onCounterChange: (value: Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        val time = System.currentTimeMillis()
        // Ignore clicks within 300 ms of the previous one
        if (time - latest.element >= 300L) {
            var vl = value
            // At value 0 nothing is reported, but the click time is still stored, which starts a
            // new 300 ms window.
            if (vl > 0) {
                onCounterChange(--vl)
            }
            latest.element = time
        }
    }
}
