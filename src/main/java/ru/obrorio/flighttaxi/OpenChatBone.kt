/*
 * Switches the wrist, when present, to index 3 and clears the notification action.
 */
package ru.obrorio.flighttaxi

import pro.sollarex.bones.Finger
import pro.sollarex.bones.Wrist

internal suspend fun RootBone.openChatBone(mainFinger: Finger){
    mainFinger?.fingertip?.let { it as? Wrist }?.apply {
        activeBoneIndex = 3
    }

    notificationAction = null
}
