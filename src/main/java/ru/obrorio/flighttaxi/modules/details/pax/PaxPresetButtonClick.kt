/*
 * Debounced preset click that passes its fixed value to onClick. It then stores the current time
 * in latest.
 */
package ru.obrorio.flighttaxi.modules.details.pax

import kotlin.jvm.internal.Ref

class PaxPresetButtonClick(
    private val latest: Ref.LongRef,
    private val onClick: (Int) -> Unit,
    private val value: Int,
) : () -> Unit {
    override fun invoke() {
        val time = System.currentTimeMillis()
        // Ignore clicks within 300 ms of the previous one
        if (time - latest.element >= 300L) {
            // Two taps 100 ms apart deliver the value once; a tap 300 ms after the first delivers
            // it again.
            onClick(value)
            latest.element = time
        }
    }
}
