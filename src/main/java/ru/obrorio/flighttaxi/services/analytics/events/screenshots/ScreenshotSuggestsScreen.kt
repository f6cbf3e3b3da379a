package ru.obrorio.flighttaxi.services.analytics.events.screenshots

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Событие: скриншот экрана всех подходящих заявок [SuggestsFragment]
 */
class ScreenshotSuggestsScreen : BaseAnalyticsEvent {
    /**
     * Key for a screenshot of the screen listing all matching requests.
     */
    override val eventName: String = "screenshots_suggests_screen"
}
