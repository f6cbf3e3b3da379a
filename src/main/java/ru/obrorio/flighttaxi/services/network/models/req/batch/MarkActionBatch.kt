/*
 * Holds the ids to mark; Out pairs them with the fixed mark action for writing.
 */
package ru.obrorio.flighttaxi.services.network.models.req.batch

class MarkActionBatch(
    val ids: List<String>
) {

    inner class Out(val action: BatchAction = BatchAction.mark, val ids: List<String> = this@MarkActionBatch.ids)
}
