/*
 * Invoice states whose exact names are the strings used in JSON.
 */
package ru.obrorio.flighttaxi.services.network.models.res

enum class InvoiceStatus { New, Captured, Paid, Canceled, Refund }
