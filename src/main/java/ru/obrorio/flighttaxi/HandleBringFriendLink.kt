/*
 * Presents registration from the root bone first, and stores the invite-friend steps in
 * pendingAction to run later.
 */
package ru.obrorio.flighttaxi

import pro.sollarex.bones.Finger
import pro.sollarex.bones.Wrist
import pro.sollarex.bones.extensions.present
import ru.obrorio.flighttaxi.modules.auth.RegistrationBone
import ru.obrorio.flighttaxi.modules.invitefriend.InviteFriendBone

internal suspend fun RootBone.handleBringFriendLink(mainFinger: Finger){
    // The wrist is captured now, and the null-safe calls inside the action make it a no-op when
    // the fingertip was not a Wrist.
    val wrist = mainFinger.fingertip as? Wrist
    this@handleBringFriendLink.present(RegistrationBone())
    pendingAction = {
        wrist?.activeBoneIndex = 4
        wrist?.present(InviteFriendBone())
    }

    notificationAction = null
}
