/*
 * Bone paired with DocumentItemView; it adds nothing beyond ViewBone.
 */
package ru.obrorio.flighttaxi.ui.customviews.passangers.documents

import pro.sollarex.bones.ui.ViewBone

class DocumentItemViewBone : ViewBone() {

}
