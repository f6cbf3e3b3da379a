package ru.obrorio.flighttaxi.ui.customviews

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter

object PaymentMethodTypeKodable : IKodable<PaymentMethodType> {
    /**
     * Matches constant names exactly; any unmatched string, such as an unknown type, maps to
     * Undefined.
     */
    override fun readValue(reader: JsonReader) = reader.readString().let { value ->
        PaymentMethodType.values().firstOrNull { it.name == value }
            ?: PaymentMethodType.Undefined
    }

    override fun writeValue(writer: JsonWriter, instance: PaymentMethodType) =
        writer.writeString(instance.name)
}
