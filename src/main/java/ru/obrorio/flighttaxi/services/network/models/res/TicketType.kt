/*
 * Lists ticket kinds; Unknown is the fallback for unmatched JSON strings.
 */
package ru.obrorio.flighttaxi.services.network.models.res

enum class TicketType {
    Unknown,
    passport,
}
