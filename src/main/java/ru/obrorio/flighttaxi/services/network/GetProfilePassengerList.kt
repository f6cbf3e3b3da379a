/*
 * Singleton resource that lists Person values from "/person/list" on ApiService and decodes them
 * with PersonKodable. Its entries come from the Listable operation.
 */
package ru.obrorio.flighttaxi.services.network

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import pro.sollarex.shu.kodable.decoder
import pro.sollarex.shu.resource.ShuROResource
import pro.sollarex.shu.resource.operations.Listable
import pro.sollarex.shu.resource.ro
import ru.obrorio.flighttaxi.services.network.models.res.Person
import ru.obrorio.flighttaxi.services.network.models.res.PersonKodable

/**
 * The ro(...) delegate and its ApiService lookup are fixed at object initialization; changing the
 * global Kodein binding afterwards does not affect this object.
 */
object GetProfilePassengerList :
    ShuROResource<Person> by ro(
        origin = Kodein.global.direct.instance<ApiService>(),
        path = "/person/list",
        decoder = PersonKodable.decoder
    ),
    Listable
