/*
 * Selects tab index 4 on the wrist and presents the invite-friend screen there.
 */
package ru.obrorio.flighttaxi

import pro.sollarex.bones.Bone
import pro.sollarex.bones.Finger
import pro.sollarex.bones.Wrist
import pro.sollarex.bones.extensions.present
import ru.obrorio.flighttaxi.modules.invitefriend.InviteFriendBone

internal suspend fun bringFriendLinkWrist(mainFinger: Finger, bone: Bone){
    // Both steps act on the wrist itself, so nothing happens when the fingertip is not a Wrist.
    mainFinger?.fingertip?.let { it as? Wrist }?.apply {
        activeBoneIndex = 4
        present(InviteFriendBone())
    }
}
