/*
 * Wraps a no-argument callback as a function object that forwards each call.
 */
package ru.obrorio.flighttaxi.modules.profile.topup

internal class TopUpNotificationOnClick(
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
