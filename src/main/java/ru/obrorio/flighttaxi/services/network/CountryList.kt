/*
 * Declares a read-only resource that decodes Country items from the country list path and marks it
 * Listable. The ShuROResource members come from the object built by ro.
 */
package ru.obrorio.flighttaxi.services.network

import org.kodein.di.Kodein
import org.kodein.di.TypeReference
import org.kodein.di.TT
import org.kodein.di.conf.global
import org.kodein.di.direct

import pro.sollarex.shu.kodable.decoder
import pro.sollarex.shu.resource.ShuROResource
import pro.sollarex.shu.resource.ro
import pro.sollarex.shu.resource.operations.Listable

import ru.obrorio.flighttaxi.services.network.models.res.Country
import ru.obrorio.flighttaxi.services.network.models.res.CountryKodable

object CountryList : ShuROResource<Country> by ro(
    origin = Kodein.global.direct.dkodein.Instance(TT(object : TypeReference<ApiService>() {}), null),
    path = "/country/list",
    decoder = CountryKodable.decoder),
    Listable
