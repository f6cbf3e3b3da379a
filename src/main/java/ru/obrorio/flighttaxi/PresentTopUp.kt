/*
 * Presents a new TopUpNotificationBone on the root bone, switches the main Wrist to index 3 and
 * clears the pending notification action. The Wrist is cast before presenting, and a missing Wrist
 * skips only the index change.
 */
package ru.obrorio.flighttaxi

import pro.sollarex.bones.Finger
import pro.sollarex.bones.Wrist

import ru.obrorio.flighttaxi.modules.profile.topup.TopUpNotificationBone

internal class PresentTopUp(private val mainFinger: Finger, private val rootBone: RootBone) {

    operator fun invoke() {
        val wrist = mainFinger.fingertip as? Wrist
        rootBone.present(TopUpNotificationBone())
        wrist?.activeBoneIndex = 3
        rootBone.notificationAction = null
    }
}
