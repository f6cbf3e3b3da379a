/*
 * Plain class analytics event whose fixed name marks the opening of the flight details screenshot
 * screen.
 */
package ru.obrorio.flighttaxi.services.analytics.events.screenshots

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Событие: скриншот подробной информации [SuggestsDetailFragment]
 */
class ScreenshotSuggestionDetailScreenEvent: BaseAnalyticsEvent {
    override val eventName: String = "screenshots_flight_details_screen"
}
