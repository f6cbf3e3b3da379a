/*
 * Navigation entry carrying the images, class name and start index; each seed call builds a new
 * ImageViewerFragment.
 */
package ru.obrorio.flighttaxi.modules.details.image

import pro.sollarex.bones.Phalanx

class ImageViewerBone(
    val images: List<String>,
    val className: String,
    val initialIndex: Int = 0
) : Phalanx() {
    override val seed = { ImageViewerFragment() }
}
