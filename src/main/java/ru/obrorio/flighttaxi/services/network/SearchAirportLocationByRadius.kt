/*
 * A Listable read-only resource over "/location/search-by-radius" that decodes its results as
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
 * ApiService is resolved from the global Kodein container when this object is first touched, so
 * the binding must already exist.
 */
object SearchAirportLocationByRadius : ShuROResource<CityLocation> by ro(
    (Kodein.global.direct).instance<ApiService>(),
    "/location/search-by-radius",
    decoder = CityLocationKodable.decoder
), Listable
