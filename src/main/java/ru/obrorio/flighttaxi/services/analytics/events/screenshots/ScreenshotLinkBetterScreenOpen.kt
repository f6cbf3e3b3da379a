/*
 * Plain class analytics event whose fixed name marks the appearance of the
 * LinkBetterDiscountFragment screen.
 */
package ru.obrorio.flighttaxi.services.analytics.events.screenshots

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Событие: появился [LinkBetterDiscountFragment]
 */
class ScreenshotLinkBetterScreenOpen: BaseAnalyticsEvent {
    override val eventName: String = "linkbetterscr_open"
}
