/*
 * Navigation node that carries the block reason and creates the blocking fragment.
 */
package ru.obrorio.flighttaxi.modules.appblocking

import pro.sollarex.bones.Phalanx

class AppBlockingBone(
    val blockAppReason: BlockAppReason,
) : Phalanx() {
    override val seed: (() -> UpdateAppBlockingFragment) =
        { UpdateAppBlockingFragment() }
}
