/*
 * Singleton resource that lists Passport values from the ApiService path "/person-passport/list",
 * using the PassportKodable decoder together with the Listable operation.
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
import ru.obrorio.flighttaxi.services.network.models.res.Passport
import ru.obrorio.flighttaxi.services.network.models.res.PassportKodable

/**
 * Kotlin evaluates the ro(...) arguments on first use of this object; a missing ApiService binding
 * in global Kodein makes that first use fail.
 */
object GetPassengerDocuments :
    ShuROResource<Passport> by ro(
        origin = Kodein.global.direct.instance<ApiService>(),
        path = "/person-passport/list",
        decoder = PassportKodable.decoder
    ),
    Listable
