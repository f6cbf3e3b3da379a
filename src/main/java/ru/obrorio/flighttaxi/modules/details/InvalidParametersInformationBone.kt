/*
 * Backs the invalid-parameters screen. returnToSuggestionList copies each new leg's date, time and
 * passengers into the shared route delegate and recalculates suggestions from those legs while a
 * loader shows. It then pops the nearest Finger back to its SuggestionListBone.
 */
package ru.obrorio.flighttaxi.modules.details

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import pro.sollarex.bones.Finger
import pro.sollarex.bones.Phalanx
import ru.obrorio.flighttaxi.core.extensions.rootBone
import ru.obrorio.flighttaxi.modules.purchase.SuggestionListBone
import ru.obrorio.flighttaxi.modules.search.PointInputType
import ru.obrorio.flighttaxi.modules.search.deleagtes.route.SearchRouteDelegate
import ru.obrorio.flighttaxi.modules.search.models.SearchLeg
import ru.obrorio.flighttaxi.services.storages.SuggestStorage

class InvalidParametersInformationBone(
    private val newRoute: List<SearchLeg>,
    private val routeDelegate: SearchRouteDelegate,
) : Phalanx() {
    override val seed: () -> InvalidParametersInformationFragment = {
        InvalidParametersInformationFragment()
    }

    // Pushes date, time and passengers of every new leg into the route delegate
    private fun changeAppRoteState(): List<SearchLeg> {
        // Both departure fields must be non-null, or the !! throws and no suggestions are
        // calculated. Legs come back unchanged, so index i of newRoute updates leg i in the
        // delegate.
        return newRoute.mapIndexed { index, leg ->
            routeDelegate.changeLegsField(
                legIndex = index,
                input = PointInputType.date,
                value = leg.departureDate!!
            )
            routeDelegate.changeLegsField(
                legIndex = index,
                input = PointInputType.time,
                value = leg.departureTime!!
            )
            routeDelegate.changeLegsField(
                legIndex = index,
                input = PointInputType.pax,
                value = leg.pax
            )
            return@mapIndexed leg
        }
    }
    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun returnToSuggestionList() {
        rootBone?.showLoader()
        try {
            val newRoute = changeAppRoteState()

            SuggestStorage.calculateLegsSuggestions(newRoute.map { it.toLeg()})
        } finally {
            // The loader is hidden before navigating, even if the suggestion calculation throws or
            // is cancelled.
            withContext(NonCancellable) { rootBone?.hideLoader() }
        }

        // Checks this bone first and then its parents, taking the first Finger, whose phalanxes
        // are searched next.
        val finger = sequenceOf(this, *parents)
            .filterIsInstance<Finger>()
            .firstOrNull()

        val suggestBone = finger
            ?.phalanxes
            ?.firstOrNull { it is SuggestionListBone }


        // If no Finger or no SuggestionListBone is found, nothing is popped and the screen stays
        // open.
        suggestBone?.let {
            finger?.popTo(it)
        }
    }
}
