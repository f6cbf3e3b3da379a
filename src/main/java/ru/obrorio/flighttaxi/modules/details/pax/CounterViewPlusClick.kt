/*
 * Debounced click that reports the value raised by one, never going above maxValue.
 */
package ru.obrorio.flighttaxi.modules.details.pax

import kotlin.jvm.internal.Ref

class CounterViewPlusClick(
    private val latest: Ref.LongRef,
    private val value: Int,
    private val maxValue: Int,
    private val onCounterChange: (value: Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        val time = System.currentTimeMillis()
        // Ignore clicks within 300 ms of the previous one
        if (time - latest.element >= 300L) {
            var vl = value
            // With maxValue 20, a value of 19 reports 20; at 20 nothing is reported, yet the click
            // time is still stored.
            if (vl < maxValue) {
                onCounterChange(++vl)
            }
            latest.element = time
        }
    }
}
