/*
 * Builds a LoaderScreen through its seed and carries the withTimer flag that the screen passes to
 * its Loader composable.
 */
package ru.obrorio.flighttaxi.core.loader

import pro.sollarex.bones.Phalanx

class LoaderBone : Phalanx() {

    override val seed: () -> LoaderScreen = {
        LoaderScreen()
    }

    var withTimer: Boolean = false
}
