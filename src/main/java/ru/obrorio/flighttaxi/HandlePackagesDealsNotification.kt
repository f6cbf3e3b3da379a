/*
 * Opens the deals list when no deal id is given, otherwise that deal's screen.
 */
package ru.obrorio.flighttaxi

import pro.sollarex.bones.Finger

internal suspend fun RootBone.handlePackagesDealsNotification(dealId: String?, mainFinger: Finger){
    if (dealId == null) {
        openDealsList(mainFinger)
    } else {
        openConcreteDealScreen(dealId, mainFinger)
    }
}
