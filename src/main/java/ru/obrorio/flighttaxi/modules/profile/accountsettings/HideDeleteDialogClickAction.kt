/*
 * Closes the delete-account confirmation dialog through the bone each time, without sending
 * analytics.
 */
package ru.obrorio.flighttaxi.modules.profile.accountsettings

private class HideDeleteDialogClickAction(
    private val bone: AccountSettingsBone
) : () -> Unit {

    override operator fun invoke() {
        bone.hideDeleteAccountConfirmationDialog()
    }
}
