/*
 * Handles a tap on the account avatar by sending the avatar-click analytics event and then asking
 * the bone to change the avatar, debounced against the shared timestamp in latest.
 */
package ru.obrorio.flighttaxi.modules.profile.accountsettings

import kotlin.jvm.internal.Ref
import ru.obrorio.flighttaxi.services.analytics.events.profile.ProfileAccountAvatarClickEvent

class AccountAvatarClickAction(private val latest: Ref.LongRef, private val bone: AccountSettingsBone) :
    () -> Unit {
    override fun invoke() {
        val current = System.currentTimeMillis()
        // Ignore clicks that come within 300 ms of the last handled one
        if (current - latest.element >= 300) {
            bone.sendAnalyticEvent(ProfileAccountAvatarClickEvent)
            bone.changeAvatar()
            // Only handled clicks move the timestamp, so ignored clicks never extend the window.
            latest.element = current
        }
    }
}
