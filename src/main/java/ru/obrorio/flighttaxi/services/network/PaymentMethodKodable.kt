/*
 * Reads a PaymentMethod from a JSON object by walking its keys once and collecting each known
 * field into a local variable before calling the constructor. String fields go through
 * StringKodable and the nested Google Pay block through GooglePayParamsKodable.
 */
package ru.obrorio.flighttaxi.services.network

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.readValueOrNull

object PaymentMethodKodable : IKodable<PaymentMethod> {
    override fun readValue(reader: JsonReader): PaymentMethod {
        // Every field starts as null, so any key missing from the JSON reaches the constructor as
        // null.
        var projectID: String? = null
        var paymentID: String? = null
        var paymentAmount: String? = null
        var paymentCurrency: String? = null
        var paymentDescription: String? = null
        var actionType: String? = null
        var customerID: String? = null
        var forcePaymentMethod: String? = null
        var GooglePayJsonParams: GooglePayParams? = null
        var hideSavedWallets: String? = null
        var recurrentType: String? = null
        var regionCode: String? = null
        var token: String? = null

        reader.iterateObject {
            // Key order does not matter; if a key repeats, the last value read wins.
            when (it) {
                "projectID" -> projectID = StringKodable.readValueOrNull(reader)
                "paymentID" -> paymentID = StringKodable.readValueOrNull(reader)
                "token" -> token = StringKodable.readValueOrNull(reader)
                "paymentAmount" -> paymentAmount = StringKodable.readValueOrNull(reader)
                "paymentCurrency" -> paymentCurrency = StringKodable.readValueOrNull(reader)
                "paymentDescription" -> paymentDescription = StringKodable.readValueOrNull(reader)
                "actionType" -> actionType = StringKodable.readValueOrNull(reader)
                "customerID" -> customerID = StringKodable.readValueOrNull(reader)
                "forcePaymentMethod" -> forcePaymentMethod = StringKodable.readValueOrNull(reader)
                "GooglePayJsonParams" -> GooglePayJsonParams =
                    GooglePayParamsKodable.readValueOrNull(reader)
                "hideSavedWallets" -> hideSavedWallets = StringKodable.readValueOrNull(reader)
                "recurrentType" -> recurrentType = StringKodable.readValueOrNull(reader)
                "regionCode" -> regionCode = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // regionCode is passed explicitly, so a JSON object without "regionCode" yields null
        // rather than the constructor default "ru".
        return PaymentMethod(
            projectID,
            paymentID,
            paymentAmount,
            paymentCurrency,
            paymentDescription,
            actionType,
            customerID,
            forcePaymentMethod,
            GooglePayJsonParams,
            hideSavedWallets,
            recurrentType,
            regionCode,
            token
        )
    }
}
