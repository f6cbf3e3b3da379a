/*
 * Defines the RPC that posts PaymentCardData to "/payment/from-verified-card" and decodes the
 * reply as a PaymentMethod.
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

import ru.obrorio.flighttaxi.services.network.models.req.PaymentCardData
import ru.obrorio.flighttaxi.services.network.models.req.PaymentCardDataKodable

/**
 * PaymentMethod and PaymentMethodKodable resolve from this package; apart from those types, the
 * object is built the same way as the other payment objects.
 */
object PayFromConcreteCard : Rpc<PaymentCardData, PaymentMethod> by Kodein.global.direct.instance<ApiService>().rpc("/payment/from-verified-card", requestEncoder = PaymentCardDataKodable.encoder, requestDecoder = PaymentMethodKodable.decoder)
