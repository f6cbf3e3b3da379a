/*
 * Runs onClose only when at least 300 ms have passed since the last accepted click recorded in
 * latest.
 */
package ru.obrorio.flighttaxi.modules.passengers

import kotlin.jvm.internal.Ref

class ThrottledListCloseClick(
    private val latest: Ref.LongRef,
    private val onClose: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        val now = System.currentTimeMillis()

        if (now - latest.element < 300) {
            return
        }

        onClose()

        latest.element = now
    }
}
