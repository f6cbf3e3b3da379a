/*
 * Handles button presses on the individual-seats info sheet: the click context picks one of two
 * analytics events, which is sent before navigating back. The seed lambda builds the fragment that
 * calls this bone.
 */
package ru.obrorio.flighttaxi.core.dialogs.bottomsheets.seatsinfo

import pro.sollarex.bones.extensions.goBack

import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx
import ru.obrorio.flighttaxi.services.analytics.events.individualseats.IndividualSeatsScreenGoodIdeaClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.individualseats.IndividualSeatsScreenNoThanksClickEvent

class IndividualSeatsInfoBone : AnalyticsPhalanx() {

    override val seed: () -> IndividualSeatsInfoBottomSheetFragment = {
        IndividualSeatsInfoBottomSheetFragment()
    }

    fun onButtonClick(context: IndividualSeatClickContext) {
        // The when covers every enum value, so adding a new context will not compile until it is
        // mapped to an event here.
        val analyticEvent = when (context) {
            IndividualSeatClickContext.noThanks -> IndividualSeatsScreenNoThanksClickEvent
            IndividualSeatClickContext.goodIdea -> IndividualSeatsScreenGoodIdeaClickEvent
        }

        sendAnalyticEvent(analyticEvent)
        // Navigation comes last so the click event is sent before leaving the screen.
        goBack()
    }
}
