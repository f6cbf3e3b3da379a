/*
 * Singleton resource that reads Suggestions from the ApiService path "/suggestion/get", decoding
 * each one through SuggestionsKodable under the Readable operation.
 */
package ru.obrorio.flighttaxi.services.network

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import pro.sollarex.shu.kodable.decoder
import pro.sollarex.shu.resource.ShuROResource
import pro.sollarex.shu.resource.operations.Readable
import pro.sollarex.shu.resource.ro
import ru.obrorio.flighttaxi.services.network.models.res.Suggestions
import ru.obrorio.flighttaxi.services.network.models.res.SuggestionsKodable

/**
 * The ro(...) delegate supplies all ShuROResource behaviour. It is built on first access and needs
 * ApiService bound globally in Kodein before that access.
 */
object GetSuggestInfo :
    ShuROResource<Suggestions> by ro(
        origin = Kodein.global.direct.instance<ApiService>(),
        path = "/suggestion/get",
        decoder = SuggestionsKodable.decoder
    ),
    Readable
