/*
 * Declares the call that sends an OrderSuggest to "/scheduler/suggest" and decodes the reply as a
 * list of Suggestions, using the globally bound ApiService.
 */
package ru.obrorio.flighttaxi.services.network

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.direct
import org.kodein.di.conf.global
import pro.sollarex.shu.kodable.decoder
import pro.sollarex.shu.kodable.encoder
import pro.sollarex.shu.resource.Rpc
import pro.sollarex.shu.resource.rpc
import pro.sollarex.shu.resource.operations.Listable
import ru.obrorio.flighttaxi.services.network.models.req.OrderSuggest
import ru.obrorio.flighttaxi.services.network.models.req.OrderSuggestKodable
import ru.obrorio.flighttaxi.services.network.models.res.Suggestions
import ru.obrorio.flighttaxi.services.network.models.res.SuggestionsKodable

/**
 * SuggestionsKodable.list decodes a list whose elements use the same codec that SuggestInfo
 * applies to a single item; the ApiService lookup runs on first access.
 */
object Suggest : Rpc<OrderSuggest, List<Suggestions>> by rpc(
    Kodein.global.direct.dkodein.Instance(TT(SuggestServiceRef())),
    "/scheduler/suggest",
    encoder = OrderSuggestKodable.encoder,
    decoder = SuggestionsKodable.list.decoder
), Listable
