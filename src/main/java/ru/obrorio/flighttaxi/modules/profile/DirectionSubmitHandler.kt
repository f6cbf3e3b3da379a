/*
 * Submits the add-direction form as a subscription for its departure, arrival and departure date
 * range.
 */
package ru.obrorio.flighttaxi.modules.profile

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DirectionSubmitHandler(
    private val addDirectionFormVisibility: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val delegate: HotOfferSubscriptionActionDelegate,
) : (DirectionViewModel) -> Unit {
    override fun invoke(
        arg: DirectionViewModel,
    ) {
        // The form is hidden at once, before the launched subscribe call starts or finishes.
        addDirectionFormVisibility.value = false
        // The subscribe call runs in a coroutine on the given scope, so this callback returns
        // without waiting for it.
        coroutineScope.launch {
            delegate.subscribe(
                arg.departure,
                arg.arrival,
                arg.departureDateFrom,
                arg.departureDateTo
            )
        }
    }
}
