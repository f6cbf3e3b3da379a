package ru.obrorio.flighttaxi.modules.profile.accountsettings

import kotlin.jvm.internal.Ref

/**
 * Unlike AccountAvatarClickAction, this sends no analytics event before changeAvatar.
 */
class ChangeAvatarClickAction(private val latest: Ref.LongRef, private val bone: AccountSettingsBone) :
    () -> Unit {
    override fun invoke() {
        val current = System.currentTimeMillis()
        // Ignore clicks that come within 300 ms of the last handled one
        if (current - latest.element >= 300) {
            bone.changeAvatar()
            latest.element = current
        }
    }
}
