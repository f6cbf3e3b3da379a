/*
 * Four empty-leg states, serialized by their exact constant names.
 */
package ru.obrorio.flighttaxi.services.network.models.res

enum class EmptyLegStatus {
    New,
    Hold,
    Sold,
    Expire
}
