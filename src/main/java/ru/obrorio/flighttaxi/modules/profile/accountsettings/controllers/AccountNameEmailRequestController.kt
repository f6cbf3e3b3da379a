/*
 * Contract for presenting the account name request screen from a given Bone, optionally throttled
 * by time.
 */
package ru.obrorio.flighttaxi.modules.profile.accountsettings.controllers

import pro.sollarex.bones.Bone

interface AccountNameEmailRequestController {
    fun showProfileSettingsScreenIfNeeded(bone: Bone, withCheckTime: Boolean = false)
}
