package ru.obrorio.flighttaxi.services.analytics.events.screenshots

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Событие: клик по кнопке "Выслать заявку" экрана [LinkBetterDiscountFragment]
 */
class ScreenshotLinkBetterTextUsBtnClickEvent: BaseAnalyticsEvent {
    /**
     * Key for the request button on that screen; the name says discount request.
     */
    override val eventName: String = "linkbetterscr_discountrqst_click"
}
