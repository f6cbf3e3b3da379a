/*
 * Opens the deals list for a null deal id, otherwise that deal's screen, calling both on the given
 * root bone.
 */
package ru.obrorio.flighttaxi

import kotlinx.coroutines.CoroutineScope
import pro.sollarex.bones.Finger

internal suspend fun CoroutineScope.handlePackagesDealsNotification(rootBone: RootBone, dealId: String?, mainFinger: Finger){
    if (dealId == null) {
        rootBone.openDealsList(mainFinger)
    } else {
        rootBone.openConcreteDealScreen(dealId, mainFinger)
    }
}
