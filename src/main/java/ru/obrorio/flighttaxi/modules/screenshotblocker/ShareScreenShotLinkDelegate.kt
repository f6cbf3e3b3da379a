package ru.obrorio.flighttaxi.modules.screenshotblocker

interface ShareScreenShotLinkDelegate {
    fun handleScreenshotCapturing()
}
