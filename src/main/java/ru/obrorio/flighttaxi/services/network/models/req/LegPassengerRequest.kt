/*
 * Links a person and passport to an order leg. The inner Out view renames the fields and
 * substitutes a fixed food ID when foodId is null.
 */
package ru.obrorio.flighttaxi.services.network.models.req

class LegPassengerRequest(
    val legId: String,
    val personId: String,
    val passportId: String,
    val foodId: String? = null
) {
    inner class Out {
        val order_leg_id = legId
        val person_id = personId
        val passport_id = passportId
        val aircraft_food_id = foodId ?: "0000f00d-0000-0000-0000-000000000001"
    }
}
