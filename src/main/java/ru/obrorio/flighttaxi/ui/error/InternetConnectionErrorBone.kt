/*
 * Phalanx whose seed lambda builds a new InternetConnectionErrorFragment on each call.
 */
package ru.obrorio.flighttaxi.ui.error

import pro.sollarex.bones.Phalanx

class InternetConnectionErrorBone : Phalanx() {
    override val seed = { InternetConnectionErrorFragment() }
}
