/*
 * Lists the confirmation states; each constant's name is the exact string used in JSON.
 */
package ru.obrorio.flighttaxi.services.network.models.res

enum class ConfirmationStatus {
    New,
    Submitted,
    Confirmed,
    Completed,
    Declined,
    Canceled,
}
