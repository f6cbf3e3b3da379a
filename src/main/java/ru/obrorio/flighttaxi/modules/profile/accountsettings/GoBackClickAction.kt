/*
 * Navigates back through the imported goBack extension on the bone, without debouncing.
 */
package ru.obrorio.flighttaxi.modules.profile.accountsettings

import pro.sollarex.bones.extensions.goBack

private class GoBackClickAction(private val bone: AccountSettingsBone) : () -> Unit {
    override fun invoke() {
        bone.goBack()
    }
}
