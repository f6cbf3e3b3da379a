/*
 * Lists the status values a document file may carry, matched by name.
 */
package ru.obrorio.flighttaxi.services.network.models.res

enum class DocumentFileStatus {
    new,
    good,
    bad,
    other
}
