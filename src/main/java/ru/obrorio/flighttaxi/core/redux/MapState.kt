/*
 * Holds the airports to show on the map, each paired with its marker style.
 */
package ru.obrorio.flighttaxi.core.redux

import ru.obrorio.flighttaxi.modules.map.MarkerStyleHolder
import ru.obrorio.flighttaxi.services.network.models.res.Airport

import kotlin.Pair

data class MapState(
    val points: List<Pair<Airport, MarkerStyleHolder>> = arrayListOf()
)
