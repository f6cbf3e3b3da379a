package ru.obrorio.flighttaxi.core.dialogs.permissions

import kotlin.jvm.internal.Ref

/**
 * Calls onDismiss at most once per 300 ms window, counted from the last accepted click.
 */
class NotificationPermissionDismissAction(
    private val latest: Ref.LongRef,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // Ignore clicks that come within 300 ms of the previous one
        if (currentTime - latest.element >= 300L) {
            onDismiss()
            // Stored after onDismiss returns, so if onDismiss throws, the time is not updated.
            latest.element = currentTime
        }
    }

}
