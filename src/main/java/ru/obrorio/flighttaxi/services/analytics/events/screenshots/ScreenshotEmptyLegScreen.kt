/*
 * Plain class analytics event whose fixed name marks the opening of the screenshot screen for a
 * single empty leg.
 */
package ru.obrorio.flighttaxi.services.analytics.events.screenshots

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Событие: скриншот пустой ноги открылся [EmptyLegScreenshotFragment]
 */
class ScreenshotEmptyLegScreen : BaseAnalyticsEvent {
    override val eventName: String = "screenshots_emptyleg_screen"
}
