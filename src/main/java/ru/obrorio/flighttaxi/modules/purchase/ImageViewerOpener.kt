/*
 * Opens the image viewer by passing the name, images and chosen index unchanged to the bone.
 */
package ru.obrorio.flighttaxi.modules.purchase

internal class ImageViewerOpener(private val bone: OrderInfoBone) : (String, List<String>, Int) -> Unit {
    override fun invoke(name: String, images: List<String>, index: Int) = bone.showImageViewerScreen(name, images, index)
}
