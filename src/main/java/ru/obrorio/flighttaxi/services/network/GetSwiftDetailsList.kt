/*
 * Singleton resource that lists SwiftDetails values from the ApiService path
 * "/swift-details/list". Each value is decoded through SwiftDetailsKodable under the Listable
 * operation.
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
import ru.obrorio.flighttaxi.services.network.models.res.SwiftDetails
import ru.obrorio.flighttaxi.services.network.models.res.SwiftDetailsKodable

/**
 * The ro(...) arguments run once, when the object initializes, so this resource keeps whichever
 * ApiService the global Kodein container held at that moment.
 */
object GetSwiftDetailsList :
    ShuROResource<SwiftDetails> by ro(
        origin = Kodein.global.direct.instance<ApiService>(),
        path = "/swift-details/list",
        decoder = SwiftDetailsKodable.decoder
    ),
    Listable
