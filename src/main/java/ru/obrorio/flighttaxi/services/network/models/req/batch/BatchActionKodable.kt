/*
 * Maps BatchAction to and from a JSON string equal to the constant's name.
 */
package ru.obrorio.flighttaxi.services.network.models.req.batch

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter

internal object BatchActionKodable : IKodable<BatchAction> {
    /**
     * valueOf is case-sensitive and throws for any string other than "delete" or "mark".
     */
    override fun readValue(reader: JsonReader): BatchAction =
        reader.readString().let { BatchAction.valueOf(it) }

    override fun writeValue(writer: JsonWriter, instance: BatchAction) =
        writer.writeString(instance.name)
}
