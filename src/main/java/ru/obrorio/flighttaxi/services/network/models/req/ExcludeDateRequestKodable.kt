/*
 * Writes an ExcludeDateRequest as a JSON object with departure, arrival and previous_leg, in that
 * order, all read from the request's Out view. Both locations go through LocationSelectorKodable.
 * The leg may be null, so it is handed to LegKodable through writeValueOrNull.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import kotlin.sequences.sequenceOf

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.writeValueOrNull

import ru.obrorio.flighttaxi.services.network.models.res.LocationSelectorKodable

internal

object ExcludeDateRequestKodable : IKodable<ExcludeDateRequest> {
    override fun writeValue(writer: JsonWriter, instance: ExcludeDateRequest) {
        // One Out instance is built and shared by all three property lambdas.
        val out = instance.Out()

        writer.iterateObject(sequenceOf(
            objectProperty(
                "departure",
                out.departure
            ) { LocationSelectorKodable.writeValue(this, out.departure) },
            objectProperty(
                "arrival",
                out.arrival
            ) { LocationSelectorKodable.writeValue(this, out.arrival) },
            objectProperty(
                "previous_leg",
                out.previous_leg
            ) { LegKodable.writeValueOrNull(this, out.previous_leg) }
        ))
    }
}
