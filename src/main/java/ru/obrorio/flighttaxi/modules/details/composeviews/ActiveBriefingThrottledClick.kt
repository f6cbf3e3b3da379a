package ru.obrorio.flighttaxi.modules.details.composeviews

import kotlin.jvm.internal.Ref

// Ignores clicks that come within 300 ms of the last accepted one.
class ActiveBriefingThrottledClick(
    private val latest: Ref.LongRef,
    private val onClick: () -> Unit
) : () -> Unit {

    override fun invoke() {
        val now = System.currentTimeMillis()
        // Moves latest only on an accepted click, so steady rapid tapping still fires once every
        // 300 ms.
        if (now - latest.element >= 300L) {
            onClick()
            latest.element = now
        }
    }
}
