/*
 * Contract for a rating dialog: its visibility, conditional or forced showing, closing, and exits
 * to chat or store.
 */
package ru.obrorio.flighttaxi.modules.appraiting.dialogs

import pro.sollarex.bones.Bone

interface AppRatingDialogDelegate {
    val dialogVisibilityState: Boolean

    fun showAppRatingDialog()
    fun showAppRatingDialogWithoutConditions()
    fun openChat(bone: Bone)
    fun openGoogleStore()
    fun close()
}
