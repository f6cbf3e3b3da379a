/*
 * Batch operation kinds whose lowercase constant names double as wire strings.
 */
package ru.obrorio.flighttaxi.services.network.models.req.batch

enum class BatchAction {
    delete, mark
}
