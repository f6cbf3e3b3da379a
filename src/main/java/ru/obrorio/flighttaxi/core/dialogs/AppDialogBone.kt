/*
 * Bone carrying the dialog content and an optional dismiss callback; its seed builds
 * AppDialogFragment.
 */
package ru.obrorio.flighttaxi.core.dialogs

import pro.sollarex.bones.Phalanx

class AppDialogBone(val dialogData: AppDialogsDataHolder, val dismissAction: (() -> Unit)? = null) : Phalanx() {
    override val seed: () -> AppDialogFragment = { AppDialogFragment() }
}
