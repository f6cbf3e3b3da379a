/*
 * Presents a NotFoundBone for an unavailable flight, using this bone's own singleLegRouteDelegate
 * as the search delegate.
 */
package ru.obrorio.flighttaxi.modules.dirrections

import pro.sollarex.bones.extensions.present

import ru.obrorio.flighttaxi.modules.dirrections.composeviews.NotFoundViewReason

fun DirectionBone.showFlightNotAvailable() {
    present(
        NotFoundBone(
            reason = NotFoundViewReason.FlightNotAvailable,
            searchDelegate = singleLegRouteDelegate
        )
    )
}
