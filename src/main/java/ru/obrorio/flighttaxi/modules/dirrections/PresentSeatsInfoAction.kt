/*
 * Function value that asks the given object, cast to DirectionBone, to present seats info.
 */
package ru.obrorio.flighttaxi.modules.dirrections

import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx

internal class PresentSeatsInfoAction(private val bone: AnalyticsPhalanx) : () -> Unit {
    override fun invoke() {
        (bone as DirectionBone).presentSeatsInfo()
    }
}
