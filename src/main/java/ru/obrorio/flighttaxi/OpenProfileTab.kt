/*
 * Sets the main finger's Wrist to bone index 3 and does nothing when the fingertip is not a Wrist.
 */
package ru.obrorio.flighttaxi

import pro.sollarex.bones.Finger
import pro.sollarex.bones.Wrist

internal class OpenProfileTab(private val mainFinger: Finger) {

    operator fun invoke() {
        (mainFinger.fingertip as? Wrist)?.activeBoneIndex = 3
    }
}
