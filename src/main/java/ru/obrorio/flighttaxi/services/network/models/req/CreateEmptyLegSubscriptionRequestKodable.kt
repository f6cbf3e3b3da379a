/*
 * Writes a CreateEmptyLegSubscriptionRequest as a JSON object with the keys departure, arrival,
 * departure_date_from and departure_date_to, taking each value from the request's Out view.
 * Location values go through LocationSelectorKodable and dates go through DateKodable, each called
 * with writeValueOrNull so that null fields are passed to the library rather than dereferenced.
 * This object overrides only writeValue.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.writeValueOrNull
import ru.obrorio.flighttaxi.services.network.DateKodable
import ru.obrorio.flighttaxi.services.network.models.res.LocationSelectorKodable

object CreateEmptyLegSubscriptionRequestKodable : IKodable<CreateEmptyLegSubscriptionRequest> {
    override fun writeValue(writer: JsonWriter, instance: CreateEmptyLegSubscriptionRequest) {
        // Out is built once, so all four property lambdas read from the same view.
        val wrapper = instance.Out()

        with(writer) {
            // The keys are emitted in the order of this sequence, and each JSON key string is
            // spelled the same as the matching Out property.
            iterateObject(sequenceOf(
                objectProperty("departure", wrapper.departure) { LocationSelectorKodable.writeValueOrNull(this, wrapper.departure) },
                objectProperty("arrival", wrapper.arrival) { LocationSelectorKodable.writeValueOrNull(this, wrapper.arrival) },
                objectProperty("departure_date_from", wrapper.departure_date_from) { DateKodable.writeValueOrNull(this, wrapper.departure_date_from) },
                objectProperty("departure_date_to", wrapper.departure_date_to) { DateKodable.writeValueOrNull(this, wrapper.departure_date_to) }
            ))
        }
    }
}
