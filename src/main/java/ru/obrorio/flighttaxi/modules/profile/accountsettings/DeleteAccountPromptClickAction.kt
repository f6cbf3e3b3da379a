package ru.obrorio.flighttaxi.modules.profile.accountsettings

import kotlin.jvm.internal.Ref

class DeleteAccountPromptClickAction(
    private val latest: Ref.LongRef,
    private val bone: AccountSettingsBone
) : () -> Unit {

    override fun invoke() {
        val current = System.currentTimeMillis()
        // Ignore clicks that come within 300 ms of the last handled one
        if (current - latest.element >= 300) {
            // Only the dialog is shown here. Deletion waits for a separate confirm action.
            bone.presentDeleteAccountConfirmationDialog()
            latest.element = current
        }
    }
}
