/*
 * Calls onCloseClick at most once per 300 ms. Handlers given the same ref throttle each other.
 */
package ru.obrorio.flighttaxi.modules.profile

import kotlin.jvm.internal.Ref

class NoRippleCloseClick(
    private val latest: Ref.LongRef,
    private val onCloseClick: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        val now = System.currentTimeMillis()
        if (now - latest.element >= 300L) {
            onCloseClick.invoke()
            latest.element = now
        }
    }
}
