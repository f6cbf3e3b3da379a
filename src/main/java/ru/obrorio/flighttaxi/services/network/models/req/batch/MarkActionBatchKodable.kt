/*
 * Writes a MarkActionBatch as a JSON object with "action" then "ids", taking both values from an
 * Out built per call.
 */
package ru.obrorio.flighttaxi.services.network.models.req.batch

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty

internal object MarkActionBatchKodable : IKodable<MarkActionBatch> {
    override fun writeValue(writer: JsonWriter, instance: MarkActionBatch) {
        // Out's defaults take action mark and this batch's ids, so ids ["7"] are written as action
        // "mark", ids ["7"].
        val out = instance.Out()
        writer.iterateObject(
            sequenceOf(
                objectProperty("action", out.action) { BatchActionKodable.writeValue(this, out.action) },
                objectProperty("ids", out.ids) { StringKodable.list.writeValue(this, out.ids) }
            )
        )
    }
}
