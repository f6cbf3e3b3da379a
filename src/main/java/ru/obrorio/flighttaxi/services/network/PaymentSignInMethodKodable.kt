/*
 * Serializes a PaymentSignInMethod to JSON with one property, request, taken from the signature
 * through an Out view.
 */
package ru.obrorio.flighttaxi.services.network

import kotlin.sequences.sequenceOf

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty

object PaymentSignInMethodKodable: IKodable<PaymentSignInMethod> {
    override fun writeValue(writer: JsonWriter, instance: PaymentSignInMethod) {
        // Out is an inner class, so its default request is this instance's signature.
        val out = instance.Out()
        writer.iterateObject(
            sequenceOf(
                objectProperty(
                    "request", out.request
                ) {
                    // Writes the string value, so a signature "abc" yields {"request":"abc"}.
                    StringKodable.writeValue(this, out.request)
                },
            )
        )
    }
}
