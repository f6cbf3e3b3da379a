package ru.obrorio.flighttaxi.modules.map

/**
 * Hands out the markers of the route legs in order; each read of currentPalette takes the next.
 */
object PaleteController {
    var currentColorIndex = 0

    val currentPalette: MarkerStyleHolder
        get() = get(currentColorIndex++)

    fun get(index: Int): MarkerStyleHolder {
        val styles = MarkerStyleHolder.values()
        return styles[Math.floorMod(index, styles.size)]
    }

    fun reset() {
        currentColorIndex = 0
    }
}
