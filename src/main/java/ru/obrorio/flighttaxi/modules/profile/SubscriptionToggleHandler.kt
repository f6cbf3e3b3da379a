/*
 * Handles the own-direction subscription switch: on calls subscribeOwnDirection, off removes all
 * subscriptions, and both run in a coroutine on the given scope.
 */
package ru.obrorio.flighttaxi.modules.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.obrorio.flighttaxi.services.network.models.res.EmptyLegSubscription

class SubscriptionToggleHandler(
    private val coroutineScope: CoroutineScope,
    private val delegate: HotOfferSubscriptionActionDelegate,
    private val subscriptions: State<List<EmptyLegSubscription>?>,
    private val addDirectionFormVisibility: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(
        arg: Boolean,
    ) {
        coroutineScope.launch {

            if (arg) {
                delegate.subscribeOwnDirection()
            } else {
                delegate.removeAllSubscriptions()
            }

            // The add-direction form follows the toggle only while there are no subscriptions
            if (subscriptions.value?.isEmpty() == true) {
                addDirectionFormVisibility.value = arg
            }

        }
    }
}
