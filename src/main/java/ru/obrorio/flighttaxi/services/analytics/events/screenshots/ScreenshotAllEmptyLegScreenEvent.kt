package ru.obrorio.flighttaxi.services.analytics.events.screenshots

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Событие: скриншот экрана всех пустых ног [EmptyLegScreenshotFragment]
 */
class ScreenshotAllEmptyLegScreenEvent : BaseAnalyticsEvent {
    /**
     * Key for a screenshot of the screen listing all empty legs.
     */
    override val eventName: String = "screenshots_allemptyleg_screen"
}
