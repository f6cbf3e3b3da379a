/*
 * Switches the main Wrist to bone index 3 and clears the root bone's pending notification action,
 * which is cleared even when the fingertip is not a Wrist.
 */
package ru.obrorio.flighttaxi

import pro.sollarex.bones.Finger
import pro.sollarex.bones.Wrist

internal class OpenProfileAction(private val mainFinger: Finger, private val rootBone: RootBone) {

    operator fun invoke() {
        (mainFinger.fingertip as? Wrist)?.activeBoneIndex = 3
        rootBone.notificationAction = null
    }
}
