/*
 * Defines one RPC endpoint that sends a SearchDynamicLinkOderSuggest to "/json/pack" and reads the
 * reply back as a plain String, forwarding every Rpc call to an instance built by the ApiService.
 */
package ru.obrorio.flighttaxi.services.network

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance

import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.shu.kodable.decoder
import pro.sollarex.shu.kodable.encoder
import pro.sollarex.shu.resource.Rpc
import pro.sollarex.shu.resource.rpc
import pro.sollarex.shu.resource.operations.Creatable

import ru.obrorio.flighttaxi.services.network.models.req.SearchDynamicLinkOderSuggest
import ru.obrorio.flighttaxi.services.network.models.req.SearchDynamicLinkOderSuggestKodable

/**
 * The ApiService comes from Kodein.global when the object is first initialized, so it must be
 * bound before first use; besides Rpc, the object also declares Creatable.
 */
object PackSearchLinkJson : Rpc<SearchDynamicLinkOderSuggest, String> by Kodein.global.direct.instance<ApiService>().rpc("/json/pack", requestEncoder = SearchDynamicLinkOderSuggestKodable.encoder, requestDecoder = StringKodable.decoder), Creatable
