/*
 * Exposes a read-only, listable remote resource that fetches Country entries from the country
 * search-by-name path of ApiService, building each item with CountryKodable's decoder.
 */
package ru.obrorio.flighttaxi.services.network

import pro.sollarex.shu.kodable.decoder
import pro.sollarex.shu.resource.ShuROResource
import pro.sollarex.shu.resource.operations.Listable
import pro.sollarex.shu.resource.ro

import ru.obrorio.flighttaxi.services.network.models.res.Country
import ru.obrorio.flighttaxi.services.network.models.res.CountryKodable

object SearchCountryByName : ShuROResource<Country> by ro(
    service<ApiService>(), path = "/country/search-by-name",
    decoder = CountryKodable.decoder
), Listable
