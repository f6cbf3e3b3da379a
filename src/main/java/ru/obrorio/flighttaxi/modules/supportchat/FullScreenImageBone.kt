/*
 * Holds the image URL and a download service that FullScreenImageFragment reads to show and save
 * the image.
 */
package ru.obrorio.flighttaxi.modules.supportchat

import pro.sollarex.bones.Phalanx
import ru.obrorio.flighttaxi.services.download.DownloadFileServiceImpl

class FullScreenImageBone(val url: String): Phalanx() {
    override val seed: () -> FullScreenImageFragment = { FullScreenImageFragment() }

    val downloadService = DownloadFileServiceImpl()
}
