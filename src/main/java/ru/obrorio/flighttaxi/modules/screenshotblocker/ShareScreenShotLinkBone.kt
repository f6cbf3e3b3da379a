package ru.obrorio.flighttaxi.modules.screenshotblocker

import org.kodein.di.generic.instance
import pro.sollarex.bones.BoneStateValue
import pro.sollarex.bones.extensions.dismiss
import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx
import ru.obrorio.flighttaxi.services.analytics.events.screenshots.ScreenshotLinkBetterScreenOpen
import ru.obrorio.flighttaxi.services.analytics.events.screenshots.ScreenshotLinkBetterTextUsBtnClickEvent
import ru.obrorio.flighttaxi.services.messaging.MessagingService

class ShareScreenShotLinkBone(val model: ShareScreenshotLinkViewModel) : AnalyticsPhalanx() {
    override val seed: () -> ShareScreenShotLinkFragment = { ShareScreenShotLinkFragment() }

    private val messagingService: MessagingService by instance()

    override fun onStateChange(state: BoneStateValue) {
        super.onStateChange(state)
        if (isPrimary && isActive) sendAnalyticEvent(ScreenshotLinkBetterScreenOpen())
    }

    fun sendMessage() {
        sendAnalyticEvent(ScreenshotLinkBetterTextUsBtnClickEvent())
        messagingService.sendMessage(model)
        dismiss()
    }

    fun close() {
        dismiss()
    }
}
