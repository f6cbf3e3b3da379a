/*
 * Presents the old-share-link dialog bone, which takes no data from the link.
 */
package ru.obrorio.flighttaxi.modules.dirrections

import pro.sollarex.bones.extensions.present

import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.oldsharedlink.OldShareLinkDialogBone

fun DirectionBone.showOldShareLinkDialog() {
    present(OldShareLinkDialogBone())
}
