package ru.obrorio.flighttaxi.ui.customviews

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter

object PaymentMethodTypeKodable : IKodable<PaymentMethodType> {
    /**
     * valueOf is case-sensitive and throws IllegalArgumentException on any unmatched string, such
     * as "visa".
     */
    override fun readValue(reader: JsonReader) = PaymentMethodType.valueOf(reader.readString())

    override fun writeValue(writer: JsonWriter, instance: PaymentMethodType) =
        writer.writeString(instance.name)
}
