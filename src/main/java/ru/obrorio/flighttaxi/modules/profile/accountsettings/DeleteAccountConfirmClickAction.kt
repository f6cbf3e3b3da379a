package ru.obrorio.flighttaxi.modules.profile.accountsettings

import kotlin.jvm.internal.Ref

class DeleteAccountConfirmClickAction(
    private val latest: Ref.LongRef,
    private val onDelete: () -> Unit
) : () -> Unit {

    override fun invoke() {
        val current = System.currentTimeMillis()
        // Ignore clicks that come within 300 ms of the last handled one
        if (current - latest.element >= 300) {
            // The time is stored after onDelete returns, so a second tap within 300 ms of a
            // finished delete is ignored.
            onDelete()
            latest.element = current
        }
    }
}
