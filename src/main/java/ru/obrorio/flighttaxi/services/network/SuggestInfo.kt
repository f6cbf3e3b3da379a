/*
 * Exposes "/suggestion/get" as a read-only, Readable resource that decodes one Suggestions object.
 */
package ru.obrorio.flighttaxi.services.network

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.direct
import org.kodein.di.conf.global
import pro.sollarex.shu.kodable.decoder
import pro.sollarex.shu.resource.ShuROResource
import pro.sollarex.shu.resource.ro
import pro.sollarex.shu.resource.operations.Readable
import ru.obrorio.flighttaxi.services.network.models.res.Suggestions
import ru.obrorio.flighttaxi.services.network.models.res.SuggestionsKodable

/**
 * Shares SuggestionsKodable with Suggest, which decodes lists of the same type; ApiService must be
 * bound globally before first use.
 */
object SuggestInfo : ShuROResource<Suggestions> by ro(
    Kodein.global.direct.dkodein.Instance(TT(SuggestInfoServiceRef())),
    "/suggestion/get",
    decoder = SuggestionsKodable.decoder
), Readable
