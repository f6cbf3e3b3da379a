package ru.obrorio.flighttaxi.core.dialogs.permissions

import kotlin.jvm.internal.Ref

/**
 * Calls onSubmit at most once per 300 ms window, counted from the last accepted click.
 */
class NotificationPermissionSubmitAction(
    private val latest: Ref.LongRef,
    private val onSubmit: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // Ignore clicks that come within 300 ms of the previous one
        if (currentTime - latest.element >= 300L) {
            onSubmit()
            // Stored after onSubmit returns, so if onSubmit throws, the time is not updated.
            latest.element = currentTime
        }
    }

}
