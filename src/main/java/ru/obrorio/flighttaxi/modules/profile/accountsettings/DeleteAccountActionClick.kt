/*
 * Forwards each click straight to the bone's deleteAccount call, with no debouncing.
 */
package ru.obrorio.flighttaxi.modules.profile.accountsettings

private class DeleteAccountActionClick(
    private val bone: AccountSettingsBone
) : () -> Unit {

    override operator fun invoke() {
        bone.deleteAccount()
    }
}
