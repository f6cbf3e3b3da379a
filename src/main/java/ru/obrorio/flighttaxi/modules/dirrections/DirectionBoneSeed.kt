/*
 * Produces a new DirectionFragment each time it is called.
 */
package ru.obrorio.flighttaxi.modules.dirrections

internal object DirectionBoneSeed : () -> DirectionFragment {
    override fun invoke() = DirectionFragment()
}
