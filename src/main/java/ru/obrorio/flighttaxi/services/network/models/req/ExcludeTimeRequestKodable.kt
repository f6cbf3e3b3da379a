/*
 * Writes an ExcludeTimeRequest as a JSON object with departure, arrival, date and previous_leg, in
 * that order, all read from one Out snapshot. Locations use LocationSelectorKodable, and the date
 * uses DateKodable. The nullable leg is passed to LegKodable through writeValueOrNull.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import kotlin.sequences.sequenceOf

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.writeValueOrNull

import ru.obrorio.flighttaxi.services.network.DateKodable
import ru.obrorio.flighttaxi.services.network.models.res.LocationSelectorKodable

internal

object ExcludeTimeRequestKodable : IKodable<ExcludeTimeRequest> {
    override fun writeValue(writer: JsonWriter, instance: ExcludeTimeRequest) {
        // Built once, so every property lambda reads the same values.
        val out = instance.Out()

        // The trailing comma after the last property is legal Kotlin and adds no entry.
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
                "date",
                out.date
            ) { DateKodable.writeValue(this, out.date) },
            objectProperty(
                "previous_leg",
                out.previous_leg
            ) { LegKodable.writeValueOrNull(this, out.previous_leg) },
        ))
    }
}
