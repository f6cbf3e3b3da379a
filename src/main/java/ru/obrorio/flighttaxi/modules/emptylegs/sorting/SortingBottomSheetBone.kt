/*
 * Holds the sorting bottom sheet's selection callback and turns a chosen SortingVariant into an
 * analytics event, which it sends through the analyticsService inherited from AnalyticsPhalanx.
 * The fragment that seed builds calls sendSortingVariantAnalytics first and then selectedSorting
 * for each choice.
 */
package ru.obrorio.flighttaxi.modules.emptylegs.sorting

import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx
import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent
import ru.obrorio.flighttaxi.services.analytics.events.sortingandfiltering.SortByFarthestDateEvent
import ru.obrorio.flighttaxi.services.analytics.events.sortingandfiltering.SortByHighestPriceEvent
import ru.obrorio.flighttaxi.services.analytics.events.sortingandfiltering.SortByLowestPriceEvent
import ru.obrorio.flighttaxi.services.analytics.events.sortingandfiltering.SortByNearestDateEvent
import ru.obrorio.flighttaxi.services.analytics.events.sortingandfiltering.SortingScreenResetClickEvent

class SortingBottomSheetBone(
    val selectedSorting: (SortingVariant) -> Unit
) : AnalyticsPhalanx() {

    /**
     * seed is a lambda, so each call creates a new SortingBottomSheetFragment instead of reusing
     * one.
     */
    override val seed = { SortingBottomSheetFragment() }

    fun sendSortingVariantAnalytics(sortingVariant: SortingVariant?){
        // Each of the four listed variants maps to its own sort event, and null or any other value
        // falls through to the reset event.
        val event: BaseAnalyticsEvent = when(sortingVariant){
            SortingVariant.datento -> SortByNearestDateEvent()
            SortingVariant.dateotn -> SortByFarthestDateEvent()
            SortingVariant.pricehtl -> SortByHighestPriceEvent()
            SortingVariant.pricelth -> SortByLowestPriceEvent()
            // no variant selected means the sorting was reset
            else -> SortingScreenResetClickEvent()
        }
        analyticsService.sendEvent(event)
    }
}
