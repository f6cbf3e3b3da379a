/*
 * Groups a passenger's person, passport and food choice. It converts them into a redux
 * PassengerDataHolder whose document list holds only the passport.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import com.github.torrerix.kodatimes.toDateTime
import ru.obrorio.flighttaxi.core.redux.DocumentDataHolder
import ru.obrorio.flighttaxi.core.redux.PassengerDataHolder

class Passenger(
    val person: Person,
    val passport: Passport,
    val food: AircraftFood
) {

    fun toPassengerDataHolder(): PassengerDataHolder {
        val document = DocumentDataHolder(
            passport.countryIso,
            passport.number,
            passport.issuedDate.toDateTime(),
            passport.expireDate?.toDateTime(),
            true,
            passport.type,
            passport.id
        )
        // person.id fills two arguments, and only food.id is carried over from the food object.
        return PassengerDataHolder(
            person.firstName,
            person.lastName,
            person.birthDate.toDateTime(),
            listOf(document),
            person.type,
            person.id,
            person.id,
            food.id
        )
    }

}
