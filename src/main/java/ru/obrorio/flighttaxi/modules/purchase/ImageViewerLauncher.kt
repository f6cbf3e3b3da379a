/*
 * Callback that forwards a name, image list and index straight to showImageViewerScreen on the
 * bone.
 */
package ru.obrorio.flighttaxi.modules.purchase

internal class ImageViewerLauncher(private val bone: OrderInfoBone) : (String, List<String>, Int) -> Unit {
    override fun invoke(name: String, images: List<String>, index: Int) = bone.showImageViewerScreen(name, images, index)
}
