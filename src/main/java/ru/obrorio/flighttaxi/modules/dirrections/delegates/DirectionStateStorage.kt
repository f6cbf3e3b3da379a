/*
 * Exposes the popular directions as Compose State, so any composable that reads it recomposes when
 * the list changes.
 */
package ru.obrorio.flighttaxi.modules.dirrections.delegates

import androidx.compose.runtime.State
import ru.obrorio.flighttaxi.services.network.models.res.PopularDirection

interface DirectionStateStorage {
    val directionState: State<List<PopularDirection>>
}
