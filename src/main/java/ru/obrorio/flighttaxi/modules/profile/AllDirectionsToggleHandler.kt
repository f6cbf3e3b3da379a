/*
 * Handles the all-directions switch: it hides the add-direction form, then subscribes to every
 * direction when on or removes all subscriptions when off.
 */
package ru.obrorio.flighttaxi.modules.profile

import androidx.compose.runtime.MutableState

class AllDirectionsToggleHandler(
    private val addDirectionFormVisibility: MutableState<Boolean>,
    private val delegate: HotOfferSubscriptionActionDelegate,
) : (Boolean) -> Unit {
    override fun invoke(
        arg: Boolean,
    ) {
        addDirectionFormVisibility.value = false
        if (arg) delegate.subscribeAllDirections()
        else delegate.removeAllSubscriptions()
    }
}
