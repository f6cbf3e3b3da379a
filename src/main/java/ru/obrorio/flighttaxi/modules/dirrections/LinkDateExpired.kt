/*
 * Presents a NotFoundBone for an expired link date, with only the reason and no search delegate.
 */
package ru.obrorio.flighttaxi.modules.dirrections

import pro.sollarex.bones.extensions.present

import ru.obrorio.flighttaxi.modules.dirrections.composeviews.NotFoundViewReason

fun DirectionBone.showLinkDateExpired() {
    present(
        NotFoundBone(
            NotFoundViewReason.LinkDateIsExpire
        )
    )
}
