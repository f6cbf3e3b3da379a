/*
 * Selects tab index 4 on the main finger's wrist, if its fingertip is one, then presents the
 * invite-friend screen on the main finger and clears the notification action.
 */
package ru.obrorio.flighttaxi

import pro.sollarex.bones.Finger
import pro.sollarex.bones.Wrist
import pro.sollarex.bones.extensions.present
import ru.obrorio.flighttaxi.modules.invitefriend.InviteFriendBone

internal suspend fun RootBone.bringFriendLinkFallback(mainFinger: Finger) {
    (mainFinger.fingertip as? Wrist)?.let {
        it.activeBoneIndex = 4
    }
    mainFinger.present(InviteFriendBone())

    notificationAction = null
}
