/*
 * Holds a parsed order and derives display and lookup values from its legs, invoices and ids.
 * routeString builds a route label from the legs, and the invoice properties filter invoices by
 * type and status. The aircraft properties look up their ids in the in-memory storages on each
 * read, so they return whatever those storages hold at that moment.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import ru.obrorio.flighttaxi.services.network.models.req.ConfirmOrderLeg
import ru.obrorio.flighttaxi.services.storages.AircraftClassStorage
import ru.obrorio.flighttaxi.services.storages.AircraftTypeStorage

class OrderInfo(
    val id: String,
    val legs: List<ConfirmOrderLeg>,
    val confirmationStatus: ConfirmationStatus,
    val paymentStatus: PaymentStatus,
    val aircraftClassId: String,
    val aircraftTypeId: String?,
    val created: String,
    val pnr: String,
    val invoices: List<Invoice>,
    val emptyLegId: String?,
) {
    // Every leg contributes its departure; a single or the last leg also contributes its arrival.
    fun routeString(): String {
        // Example: legs A→B and B→C give index 0 → [A] and index 1 (the last) → [B, C], so the
        // label reads "A - B - C"; inner arrivals are never printed, and no legs give an empty
        // string.
        return legs.map { leg -> leg.departure to leg.arrival }
            .flatMapIndexed { index, (departure, arrival) ->
                when {
                    // A single leg is both the first and the last, so this case must come before
                    // index == 0, or its arrival would be dropped.
                    legs.size == 1 -> listOf(departure, arrival)
                    index == 0 -> listOf(departure)
                    index == legs.lastIndex -> listOf(departure, arrival)
                    else -> listOf(departure)
                }
            }.joinToString(" - ") { "${it.city.name}(${it.iata})" }
    }

    /**
     * Returns the first invoice that is both Primary and New, or null when there is none.
     */
    val primaryInvoice: Invoice?
        get() = invoices.find { it.type == InvoiceType.Primary && it.status == InvoiceStatus.New }
    /**
     * Returns a list, not a Boolean: every Additional or Administrative invoice that is still New,
     * in list order, or an empty list when there are none.
     */
    val hasUnpaidInvoiceWithoutPrimary: List<Invoice>
        get() = this.invoices
            .filter { it.type != InvoiceType.Primary && listOf(InvoiceType.Additional, InvoiceType.Administrative).contains(it.type) }
            .filter { it.status == InvoiceStatus.New }

    /**
     * Searches the list linearly on each access; null when the storage has no entry with this id.
     */
    val aircraftClass: AircraftClassWithImages?
        get() = AircraftClassStorage.aircraftClassList.firstOrNull { it.id == aircraftClassId }

    /**
     * Searches the list linearly on each access; null when no stored type has a matching id.
     */
    val aircraftType: AircraftTypeWithImages?
        get() = AircraftTypeStorage.data.firstOrNull { it.id == aircraftTypeId }
}
