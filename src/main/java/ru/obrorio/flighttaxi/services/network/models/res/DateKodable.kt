/*
 * Decodes one JSON string naming a payment route into an AvailablePaymentMethod value. Each known
 * route string selects one constant, and any other string yields unknown instead of an error.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader

object DateKodable : IKodable<AvailablePaymentMethod> {
    /**
     * Matching is exact and case-sensitive, so "payment/from-account" gives account while
     * "Payment/from-account" or "payment/from-account/" falls through to unknown.
     */
    override fun readValue(reader: JsonReader): AvailablePaymentMethod =
        when (reader.readString()) {
            verifiedCardKey -> AvailablePaymentMethod.verifiedCard
            accountKey -> AvailablePaymentMethod.account
            binance -> AvailablePaymentMethod.binance
            wamCard -> AvailablePaymentMethod.wamoCard
            customCardKey -> AvailablePaymentMethod.customCard
            googleKey -> AvailablePaymentMethod.google
            stripeCard -> AvailablePaymentMethod.stripeCard
            stripeGooglePay -> AvailablePaymentMethod.stripeGooglePay
            cryptoKey -> AvailablePaymentMethod.crypto
            swiftKey -> AvailablePaymentMethod.swift
            else -> AvailablePaymentMethod.unknown
        }

    /**
     * Branches compare by string equality in order, so if two keys held the same text only the
     * first branch could ever match.
     */
    private const val verifiedCardKey = "payment/from-verified-card"
    private const val accountKey = "payment/from-account"
    private const val googleKey = "payment/from-google"
    private const val customCardKey = "payment/from-custom-card"
    private const val cryptoKey = "payment2/from-coinspaid"
    private const val swiftKey = "invoice/swift-print"
    private const val binance = "payment2/from-binance-kraken"
    private const val wamCard = "payment2/from-wamo-card"
    private const val stripeCard = "payment2/from-stripe-card"
    private const val stripeGooglePay = "payment2/from-stripe-google"
}
