/*
 * Drops any click that comes less than 300 ms after the last accepted click stored in latest.
 * Handlers that are given the same ref throttle one another.
 */
package ru.obrorio.flighttaxi.modules.passengers

import kotlin.jvm.internal.Ref

class ThrottledAddToProfileButtonClick(
    private val latest: Ref.LongRef,
    private val onClick: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        val now = System.currentTimeMillis()

        // With latest at 1000, a click at 1299 is dropped, while one at 1300 runs and becomes the
        // new latest.
        if (now - latest.element < 300) {
            return
        }

        onClick()

        latest.element = now
    }
}
