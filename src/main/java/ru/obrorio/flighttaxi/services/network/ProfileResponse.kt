/*
 * A read-only profile resource that reads "profile/get" through the global ApiService and decodes
 * the body into a Profile.
 */
package ru.obrorio.flighttaxi.services.network

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance

import pro.sollarex.shu.kodable.decoder
import pro.sollarex.shu.resource.ShuROResource
import pro.sollarex.shu.resource.ro
import pro.sollarex.shu.resource.operations.Readable

import ru.obrorio.flighttaxi.services.network.models.res.Profile
import ru.obrorio.flighttaxi.services.network.models.res.ProfileKodable

/**
 * ApiService is taken from the global Kodein container when this object is first accessed, so it
 * must be bound before then.
 */
object ProfileResponse : ShuROResource<Profile> by ro(
    (Kodein.global.direct).instance<ApiService>(),
    "profile/get",
    decoder = ProfileKodable.decoder
), Readable
