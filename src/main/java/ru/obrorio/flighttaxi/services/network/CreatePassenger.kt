/*
 * Binds the person-creation path to a read-write Person resource and marks it Creatable.
 */
package ru.obrorio.flighttaxi.services.network

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance

import pro.sollarex.shu.kodable.coder
import pro.sollarex.shu.resource.ShuRWResource
import pro.sollarex.shu.resource.operations.Creatable
import pro.sollarex.shu.resource.rw

import ru.obrorio.flighttaxi.services.network.models.res.Person
import ru.obrorio.flighttaxi.services.network.models.res.PersonKodable

/**
 * Unlike the rpc objects, rw takes a single PersonKodable coder rather than a separate encoder and
 * decoder.
 */
object CreatePassenger :
    ShuRWResource<Person> by rw(Kodein.global.direct.instance<ApiService>(),
            "/person/create", coder = PersonKodable.coder), Creatable
