/*
 * Holds the ids to delete; Out pairs them with the fixed delete action for writing.
 */
package ru.obrorio.flighttaxi.services.network.models.req.batch

class DeleteActionBatch(
    val ids: List<String>
) {
    inner class Out(val action: BatchAction = BatchAction.delete, val ids: List<String> = this@DeleteActionBatch.ids)
}
