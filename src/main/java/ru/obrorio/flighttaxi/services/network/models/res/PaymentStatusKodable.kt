/*
 * Converts PaymentStatus to and from a JSON string of its constant name, so Paid is written as
 * "Paid".
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter

object PaymentStatusKodable : IKodable<PaymentStatus> {
    override fun readValue(reader: JsonReader): PaymentStatus {
        // valueOf is case-sensitive and throws on any other string, such as "paid"; there is no
        // fallback value here.
        return PaymentStatus.valueOf(reader.readString())
    }

    override fun writeValue(writer: JsonWriter, instance: PaymentStatus) {
        writer.writeString(instance.name)
    }

}
