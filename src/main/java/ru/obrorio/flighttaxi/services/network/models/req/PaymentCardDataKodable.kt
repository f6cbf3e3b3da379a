/*
 * Writes a PaymentCardData as a JSON object with two keys, invoice and card. It builds the
 * instance's Out view once, then has StringKodable.dictionary write the invoice and CardKodable
 * write the card.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import kotlin.sequences.sequenceOf
import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import ru.obrorio.flighttaxi.services.network.models.res.CardKodable

object PaymentCardDataKodable : IKodable<PaymentCardData> {
    override fun writeValue(writer: JsonWriter, instance: PaymentCardData) {
        // Out is an inner class of the instance, and both properties below are read from this one
        // Out object.
        val out = instance.Out()

        writer.iterateObject(sequenceOf(
            objectProperty("invoice", out.invoice) {
                // invoice is a string-to-string map
                StringKodable.dictionary.writeValue(it, out.invoice)
            },
            objectProperty("card", out.card) {
                // The card is written by CardKodable from the res package, so this nested card
                // uses the same layout as that class.
                CardKodable.writeValue(it, out.card)
            }
        ))
    }
}
