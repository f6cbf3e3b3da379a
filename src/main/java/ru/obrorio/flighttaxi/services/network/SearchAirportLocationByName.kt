/*
 * A Listable read-only resource over "/location/search-by-name" that decodes its results as
 * CityLocation, using the global ApiService.
 */
package ru.obrorio.flighttaxi.services.network

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance

import pro.sollarex.shu.kodable.decoder
import pro.sollarex.shu.resource.ShuROResource
import pro.sollarex.shu.resource.ro
import pro.sollarex.shu.resource.operations.Listable

import ru.obrorio.flighttaxi.services.network.models.res.CityLocation
import ru.obrorio.flighttaxi.services.network.models.res.CityLocationKodable

/**
 * Shares CityLocationKodable with SearchAirportLocationByRadius; the path is the only difference
 * between the two objects.
 */
object SearchAirportLocationByName : ShuROResource<CityLocation> by ro(
    (Kodein.global.direct).instance<ApiService>(),
    "/location/search-by-name",
    decoder = CityLocationKodable.decoder
), Listable
