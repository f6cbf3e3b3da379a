/*
 * Writes a PaymentAccountData as a JSON object; only writing is defined here.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.defaults.StringKodable

import ru.obrorio.flighttaxi.services.network.models.res.AccountKodable

object PaymentAccountDataKodable : IKodable<PaymentAccountData> {

    /**
     * kodable declaration for class: PaymentAccountData
     */
    override fun writeValue(writer: JsonWriter, instance: PaymentAccountData) {
        // Out reduces the invoice to a one-entry map {"id": invoice id}, so only that id is
        // written under invoice, while AccountKodable writes the account as a whole.
        val out = instance.Out()
        writer.iterateObject(sequenceOf(
            objectProperty("invoice", out.invoice) { StringKodable.dictionary.writeValue(this, out.invoice) },
            objectProperty("account", out.account) { AccountKodable.writeValue(this, out.account) }
        ))
    }
}
