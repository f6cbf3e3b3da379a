/*
 * Holds passenger fields that may still be unset, and turns them into a network Person once first
 * name, last name and birth date are all present.
 */
package ru.obrorio.flighttaxi.core.redux

import org.joda.time.DateTime

import ru.obrorio.flighttaxi.services.network.models.res.Name
import ru.obrorio.flighttaxi.services.network.models.res.Person
import ru.obrorio.flighttaxi.services.network.models.res.PersonGender
import ru.obrorio.flighttaxi.services.network.models.res.PersonType

data class PassengerDataHolder(
    val firstName: String? = null,
    val lastName: String? = null,
    val dateOfBirth: DateTime? = null,
    var documents: List<DocumentDataHolder> = emptyList(),
    val type: PersonType = PersonType.Passenger,
    val passengerId: String? = null,
    val personId: String? = null,
    val foodId: String? = null
) {

    @Throws(Throwable::class)
    fun toPerson(): Person {
        // The null checks also smart-cast these three vals to non-null for the constructor call
        // below.
        if (firstName == null || lastName == null || dateOfBirth == null) {
            throw Throwable("Can't create person")
        }
        // Gender is always Unknown and the flag always false; documents, passengerId and foodId
        // are not passed on.
        return Person(
            personId,
            Name(
                firstName,
                lastName
            ),
            type,
            dateOfBirth.toDate(),
            PersonGender.Unknown,
            false
        )
    }
}
