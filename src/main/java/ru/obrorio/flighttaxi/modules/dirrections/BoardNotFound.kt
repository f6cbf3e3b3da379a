/*
 * Presents a NotFoundBone with the BoardNotFound reason, wiring in the caller's search route
 * delegate.
 */
package ru.obrorio.flighttaxi.modules.dirrections

import pro.sollarex.bones.extensions.present

import ru.obrorio.flighttaxi.modules.dirrections.composeviews.NotFoundViewReason
import ru.obrorio.flighttaxi.modules.search.deleagtes.route.SearchRouteDelegate

/**
 * The delegate comes from the caller, unlike showFlightNotAvailable, which uses the bone's own.
 */
fun DirectionBone.showBoardNotFound(searchLinkDelegate: SearchRouteDelegate) {
    present(
        NotFoundBone(
            reason = NotFoundViewReason.BoardNotFound,
            searchDelegate = searchLinkDelegate
        )
    )
}
