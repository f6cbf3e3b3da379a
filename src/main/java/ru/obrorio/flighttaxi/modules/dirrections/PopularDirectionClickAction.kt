/*
 * Handles a popular direction card tap by calling directionCardClick on the object cast to
 * PopularDirectionCardClickDelegate.
 */
package ru.obrorio.flighttaxi.modules.dirrections

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.obrorio.flighttaxi.modules.dirrections.delegates.PopularDirectionCardClickDelegate
import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx
import ru.obrorio.flighttaxi.services.network.models.res.PopularDirection

internal class PopularDirectionClickAction(
    private val coroutineScope: CoroutineScope,
    private val bone: AnalyticsPhalanx
) : (PopularDirection) -> Unit {
    override fun invoke(direction: PopularDirection) {
        // invoke returns at once, and the call runs in the given scope, so it is cancelled if that
        // scope is cancelled first.
        coroutineScope.launch {
            (bone as PopularDirectionCardClickDelegate).directionCardClick(direction)
        }
    }
}
