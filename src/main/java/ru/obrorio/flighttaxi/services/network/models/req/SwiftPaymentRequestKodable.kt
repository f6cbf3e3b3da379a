/*
 * Writes a SwiftPaymentRequest as a JSON object whose three keys take their values from the
 * request's Out view.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty

// Write-only coder: the request is serialized through its Out view
object SwiftPaymentRequestKodable : IKodable<SwiftPaymentRequest> {
    override fun writeValue(writer: JsonWriter, instance: SwiftPaymentRequest) {
        with(instance.Out()) {
            // Inside each lambda, this is the lambda's writer receiver, not the Out view; invoice
            // is written with StringKodable's dictionary form, while bill_to and address are
            // written as plain strings.
            val properties = sequenceOf(
                objectProperty("invoice", invoice) { StringKodable.dictionary.writeValue(this, invoice) },
                objectProperty("bill_to", bill_to) { StringKodable.writeValue(this, bill_to) },
                objectProperty("address", address) { StringKodable.writeValue(this, address) }
            )
            writer.iterateObject(properties)
        }
    }
}
