/*
 * Payment states, which PaymentStatusKodable reads and writes by their exact constant names.
 */
package ru.obrorio.flighttaxi.services.network.models.res

enum class PaymentStatus {
    New, Paid, Canceled, Reversed
}
