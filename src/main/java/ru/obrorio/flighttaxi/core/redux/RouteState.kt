/*
 * Holds the ordered route fragments and turns each consecutive pair into a request Leg. Pairs that
 * lack a selector, pax or date are skipped.
 */
package ru.obrorio.flighttaxi.core.redux

import ru.obrorio.flighttaxi.modules.map.PaleteController
import ru.obrorio.flighttaxi.services.network.models.req.Leg

data class RouteState(
    val legs: MutableList<RouteFragment> =
        mutableListOf(
            RouteFragment(PaleteController.currentPalette),
            RouteFragment(PaleteController.currentPalette)
        )
) {
    fun convertDtoToLegs(): List<Leg> {
        val converted = mutableListOf<Leg>()

        // Each index except the last pairs with the next one, so 3 fragments give at most 2 Legs.
        legs.forEachIndexed { index, _ ->
            if (index != legs.size - 1) {
                // previousLeg is the last leg already in converted, the nearest earlier pair that
                // was kept.
                converted.add(
                    Leg(
                        legs[index].selector ?: return@forEachIndexed,
                        legs[index + 1].selector ?: return@forEachIndexed,
                        legs[index].pax ?: return@forEachIndexed,
                        legs[index].luggage,
                        legs[index].date?.toDate() ?: return@forEachIndexed,
                    ).apply { this.previousLeg = converted.lastOrNull() }
                )
            }
        }
        return converted
    }

    /**
     * True only when there are at least two fragments and the second-to-last has both a selector
     * and a date.
     */
    fun isFilled() =
        legs.lastIndex
            .takeIf { it > 0 }
            ?.let { legs[it - 1].selector != null && legs[it - 1].date != null } == true

}
