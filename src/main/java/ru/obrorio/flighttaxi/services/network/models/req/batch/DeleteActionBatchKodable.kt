/*
 * Writes a DeleteActionBatch as a JSON object with "action" then "ids", taking both values from an
 * Out built per call.
 */
package ru.obrorio.flighttaxi.services.network.models.req.batch

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty

internal object DeleteActionBatchKodable : IKodable<DeleteActionBatch> {
    override fun writeValue(writer: JsonWriter, instance: DeleteActionBatch) {
        // Out's defaults take action delete and this instance's ids, so ids ["a","b"] are written
        // as action "delete", ids ["a","b"].
        val out = instance.Out()
        writer.iterateObject(
            sequenceOf(
                objectProperty("action", out.action) { BatchActionKodable.writeValue(this, out.action) },
                objectProperty("ids", out.ids) { StringKodable.list.writeValue(this, out.ids) }
            )
        )
    }
}
