/*
 * Reads an OrderInfo from a JSON object by storing each known snake_case key in a nullable local,
 * then checking the required ones and building the order. Legs and invoices are read with the list
 * readers of ConfirmOrderLegKodable and InvoiceKodable, and the two statuses with their own
 * kodables.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

import ru.obrorio.flighttaxi.services.network.models.req.ConfirmOrderLeg
import ru.obrorio.flighttaxi.services.network.models.req.ConfirmOrderLegKodable

internal object OrderInfoKodable : IKodable<OrderInfo> {

    /**
     * Required keys are id, legs, confirmation_status, payment_status, aircraft_class_id, created,
     * pnr and invoices; aircraft_type_id and empty_leg_id may be absent or null and then stay null
     * in the result.
     */
    override fun readValue(reader: JsonReader): OrderInfo {
        var id: String? = null
        var legs: List<ConfirmOrderLeg>? = null
        var confirmationStatus: ConfirmationStatus? = null
        var paymentStatus: PaymentStatus? = null
        var aircraftClassId: String? = null
        var aircraftTypeId: String? = null
        var created: String? = null
        var pnr: String? = null
        var invoices: List<Invoice>? = null
        var emptyLegId: String? = null
        // Keys must match exactly but may come in any order; the value of an unknown key is
        // skipped, and a repeated key keeps the last value read.
        reader.iterateObject { key ->
            when (key) {
                "id" -> { id = StringKodable.readValueOrNull(reader) }
                "legs" -> { legs = ConfirmOrderLegKodable.list.readValueOrNull(reader) }
                "confirmation_status" -> { confirmationStatus = ConfirmationStatusKodable.readValueOrNull(reader) }
                "payment_status" -> { paymentStatus = PaymentStatusKodable.readValueOrNull(reader) }
                "aircraft_class_id" -> { aircraftClassId = StringKodable.readValueOrNull(reader) }
                "aircraft_type_id" -> { aircraftTypeId = StringKodable.readValueOrNull(reader) }
                "created" -> { created = StringKodable.readValueOrNull(reader) }
                "pnr" -> { pnr = StringKodable.readValueOrNull(reader) }
                "invoices" -> { invoices = InvoiceKodable.list.readValueOrNull(reader) }
                "empty_leg_id" -> { emptyLegId = StringKodable.readValueOrNull(reader) }
                else -> reader.skipValue()
            }
        }
        // These eight checks cover every non-null constructor parameter, so a new required field
        // needs both a key branch above and a check here.
        propertyAssert(id, "id", "ru.obrorio.flighttaxi.services.network.models.res.OrderInfo")
        propertyAssert(legs, "legs", "ru.obrorio.flighttaxi.services.network.models.res.OrderInfo")
        propertyAssert(confirmationStatus, "confirmationStatus", "ru.obrorio.flighttaxi.services.network.models.res.OrderInfo")
        propertyAssert(paymentStatus, "paymentStatus", "ru.obrorio.flighttaxi.services.network.models.res.OrderInfo")
        propertyAssert(aircraftClassId, "aircraftClassId", "ru.obrorio.flighttaxi.services.network.models.res.OrderInfo")
        propertyAssert(created, "created", "ru.obrorio.flighttaxi.services.network.models.res.OrderInfo")
        propertyAssert(pnr, "pnr", "ru.obrorio.flighttaxi.services.network.models.res.OrderInfo")
        propertyAssert(invoices, "invoices", "ru.obrorio.flighttaxi.services.network.models.res.OrderInfo")
        // The !! calls depend on the checks above; if a required field is still null and
        // propertyAssert lets it through, construction fails with NullPointerException.
        return OrderInfo(
            id!!,
            legs!!,
            confirmationStatus!!,
            paymentStatus!!,
            aircraftClassId!!,
            aircraftTypeId,
            created!!,
            pnr!!,
            invoices!!,
            emptyLegId,
        )
    }
}
