/*
 * Parses a Passenger by handing the person, passport and food values to their own Kodables and
 * skipping other keys. It then requires all three before construction.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

object PassengerKodable : IKodable<Passenger> {

    override fun readValue(reader: JsonReader): Passenger {

        // A key that is missing or null leaves its holder null.
        var person: Person? = null
        var passport: Passport? = null
        var food: AircraftFood? = null

        reader.iterateObject { key ->
            when (key) {
                "person" -> person = PersonKodable.readValueOrNull(reader)
                "passport" -> passport = PassportKodable.readValueOrNull(reader)
                "food" -> food = AircraftFoodKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // Each check names the field and the Passenger class. If a null still gets past them, the
        // !! below throws NullPointerException.
        propertyAssert(person, "person", "ru.obrorio.flighttaxi.services.network.models.res.Passenger")
        propertyAssert(passport, "passport", "ru.obrorio.flighttaxi.services.network.models.res.Passenger")
        propertyAssert(food, "food", "ru.obrorio.flighttaxi.services.network.models.res.Passenger")
        return Passenger(
            person!!,
            passport!!,
            food!!
        )
    }
}
