/*
 * Bundles a list of countries with a list of search legs in one data class, so two messages
 * compare equal by value.
 */
package ru.obrorio.flighttaxi.services.messaging

import ru.obrorio.flighttaxi.modules.search.models.SearchLeg
import ru.obrorio.flighttaxi.services.network.models.res.Country

data class ServiceNotAvailableMessage(
    val notAvailableCountries: List<Country>,
    val value: List<SearchLeg>
)
