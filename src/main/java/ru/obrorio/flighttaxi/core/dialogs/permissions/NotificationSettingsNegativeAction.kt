package ru.obrorio.flighttaxi.core.dialogs.permissions

import kotlin.jvm.internal.Ref

/**
 * Calls negativeAction at most once per 300 ms window, counted from the last accepted click.
 */
class NotificationSettingsNegativeAction(
    private val latest: Ref.LongRef,
    private val negativeAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()

        // Ignore clicks that come within 300 ms of the previous one
        if (now - latest.element >= 300) {
            negativeAction()
            // Stored only on an accepted click, so dropped taps do not extend the window.
            latest.element = now
        }
    }

}
