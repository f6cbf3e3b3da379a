/*
 * Exposes a read-only, listable remote resource that fetches CityLocation entries from the city
 * search-by-name path of ApiService, building each item with CityLocationKodable's decoder.
 */
package ru.obrorio.flighttaxi.services.network

import pro.sollarex.shu.kodable.decoder
import pro.sollarex.shu.resource.ShuROResource
import pro.sollarex.shu.resource.operations.Listable
import pro.sollarex.shu.resource.ro

import ru.obrorio.flighttaxi.services.network.models.res.CityLocation
import ru.obrorio.flighttaxi.services.network.models.res.CityLocationKodable

object SearchCityLocationByName : ShuROResource<CityLocation> by ro(
    service<ApiService>(), path = "/city/search-by-name",
    decoder = CityLocationKodable.decoder
), Listable
