/*
 * Hides the delete-account confirmation dialog through the bone, then reports the cancellation
 * event, with no debouncing.
 */
package ru.obrorio.flighttaxi.modules.profile.accountsettings

private class CancelDeleteClickAction(
    private val bone: AccountSettingsBone
) : () -> Unit {

    override operator fun invoke() {
        bone.hideDeleteAccountConfirmationDialog()
        bone.sendCancelDeleteAccountEvent()
    }
}
