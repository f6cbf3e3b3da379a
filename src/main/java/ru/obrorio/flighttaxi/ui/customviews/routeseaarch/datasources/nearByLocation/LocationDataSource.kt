/*
 * Publishes the nearby location as a StateFlow, where null means none is known.
 */
package ru.obrorio.flighttaxi.ui.customviews.routeseaarch.datasources.nearByLocation

import kotlinx.coroutines.flow.StateFlow

import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.CitySearchLocation

interface LocationDataSource {

    val nearByLocation: StateFlow<CitySearchLocation?>
}
