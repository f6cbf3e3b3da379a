package ru.obrorio.flighttaxi.modules.profile.accountsettings

import kotlin.jvm.internal.Ref

/**
 * The latest ref can be shared, so every action holding the same ref is throttled together.
 */
class AccountMenuItemClick(
    private val latest: Ref.LongRef,
    private val onClick: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        val current = System.currentTimeMillis()
        // Ignore clicks that come within 300 ms of the last handled one
        if (current - latest.element >= 300) {
            onClick()
            // The time is stored only after onClick returns, so if onClick throws, the next tap is
            // not ignored.
            latest.element = current
        }
    }
}
