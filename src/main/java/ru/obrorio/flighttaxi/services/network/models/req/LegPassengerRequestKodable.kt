/*
 * Serializes a LegPassengerRequest into a JSON object with snake_case keys. It reads the values
 * from the request's Out view rather than from the request's own properties, so a null foodId is
 * written as the default food ID that Out supplies.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty

object LegPassengerRequestKodable : IKodable<LegPassengerRequest> {
    override fun writeValue(writer: JsonWriter, instance: LegPassengerRequest) {
        // One Out is built per call and shared by all four property lambdas.
        val out = instance.Out()
        writer.iterateObject(sequence {
            yield(objectProperty("order_leg_id", out.order_leg_id) {
                StringKodable.writeValue(it, out.order_leg_id)
            })
            yield(objectProperty("person_id", out.person_id) {
                StringKodable.writeValue(it, out.person_id)
            })
            yield(objectProperty("passport_id", out.passport_id) {
                StringKodable.writeValue(it, out.passport_id)
            })
            yield(objectProperty("aircraft_food_id", out.aircraft_food_id) {
                StringKodable.writeValue(it, out.aircraft_food_id)
            })
        })
    }

}
