/*
 * Defines the RPC that posts PaymentAccountData to "/payment/from-account" and decodes the reply
 * as Unit, so callers get no result value.
 */
package ru.obrorio.flighttaxi.services.network

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance

import pro.sollarex.shu.kodable.decoder
import pro.sollarex.shu.kodable.encoder
import pro.sollarex.shu.resource.Rpc
import pro.sollarex.shu.resource.rpc

import ru.obrorio.flighttaxi.services.network.models.req.PaymentAccountData
import ru.obrorio.flighttaxi.services.network.models.req.PaymentAccountDataKodable

/**
 * All Rpc behaviour is delegated to the object that ApiService.rpc returns; UnitKodable is not
 * imported, so it resolves from this package.
 */
object PayFromAccount : Rpc<PaymentAccountData, Unit> by Kodein.global.direct.instance<ApiService>().rpc("/payment/from-account", requestEncoder = PaymentAccountDataKodable.encoder, requestDecoder = UnitKodable.decoder)
