/*
 * Hides the loader only when the given Spine is a RootBone; any other Spine is ignored.
 */
package ru.obrorio.flighttaxi.modules.dirrections

import pro.sollarex.bones.Spine

import ru.obrorio.flighttaxi.RootBone

internal class HideLoaderAction(private val finger: Spine) {
    suspend fun run() {
        (finger as? RootBone)?.hideLoader()
    }
}
