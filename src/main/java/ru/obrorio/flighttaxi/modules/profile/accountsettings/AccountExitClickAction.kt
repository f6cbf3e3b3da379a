/*
 * Handles the exit tap by sending the exit analytics event before asking the bone to log out,
 * debounced against the timestamp in latest.
 */
package ru.obrorio.flighttaxi.modules.profile.accountsettings

import kotlin.jvm.internal.Ref
import ru.obrorio.flighttaxi.services.analytics.events.profile.ProfileAccountExitClickEvent

class AccountExitClickAction(private val latest: Ref.LongRef, private val bone: AccountSettingsBone) :
    () -> Unit {
    override fun invoke() {
        val current = System.currentTimeMillis()
        // Ignore clicks that come within 300 ms of the last handled one
        if (current - latest.element >= 300) {
            // With latest at 800, a click at 1000 gives 200 and is dropped, while one at 1100
            // gives 300 and passes.
            bone.sendAnalyticEvent(ProfileAccountExitClickEvent)
            bone.logout()
            latest.element = current
        }
    }
}
