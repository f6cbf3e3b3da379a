/*
 * Picks a skip event name from the slide index given to the constructor.
 */
package ru.obrorio.flighttaxi.services.analytics.events.onboarding

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

class OnBoardingSkipEvent(private val slideIndex: Int) : BaseAnalyticsEvent {
    override val eventName: String
        get() = when (slideIndex) {
            0 -> "europeanairlines_skip_click"
            1 -> "chosenclass_skip_click"
            2 -> "paywith_skip_click"
            3 -> "emptylegs_skip_click"
            4 -> "petfriendly_skip_click"
            else -> "unsupported_slide_index"
        }
}
