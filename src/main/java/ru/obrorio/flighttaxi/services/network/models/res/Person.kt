/*
 * Models a passenger with a name, type, birth date, gender and pet flag, plus name strings derived
 * once in init and an id marked IgnorableByKodable. The secondary constructor sets id after the
 * primary one runs. changePersonType builds its copy through the primary constructor. Out exposes
 * the same values under snake_case names that match the JSON keys.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import java.util.Date

import org.joda.time.DateTime

import pro.sollarex.kodable.core.annotations.IgnorableByKodable
import pro.sollarex.kodable.core.annotations.KodableKey
import pro.sollarex.kodable.core.annotations.KodableWithMap

@KodableWithMap
/**
 * Пассажир
 */
class Person(
    val name: Name,
    val type: PersonType,
    @KodableKey("birth_date")
    val birthDate: Date,
    val gender: PersonGender,
    @KodableKey("is_pet")
    val isPet: Boolean
) {
    @IgnorableByKodable
    val firstName: String
    @IgnorableByKodable
    val lastName: String?
    @IgnorableByKodable
    val fullName: String

    @KodableKey("id")
    @IgnorableByKodable
    /**
     * Идентификатор пассажира (строка)
     */
    var id: String = ""

    init {
        firstName = name.firstName
        lastName = name.lastName
        // For Name("Bart", "Simpson"), fullName is "Bart Simpson".
        fullName = "$firstName $lastName"
    }

    constructor(
        id: String?,
        name: Name,
        type: PersonType,
        birthDate: Date,
        gender: PersonGender,
        isPet: Boolean
    ) : this(name, type, birthDate, gender, isPet) {
        // A null id is stored as an empty string, the same as the default.
        this.id = id ?: ""
    }

    fun changePersonType(type: PersonType): Person {
        return Person(name, type, birthDate, gender, isPet)
    }

    inner class Out {
        val id: String = this@Person.id
        val type: PersonType = this@Person.type
        val name: ru.obrorio.flighttaxi.services.network.models.res.Name = this@Person.name
        val birth_date: Date = this@Person.birthDate
        val gender: PersonGender = this@Person.gender
        val is_pet: Boolean = this@Person.isPet
    }

    companion object {
        /**
         * Its birth date is the moment the companion object is first loaded.
         */
        val mock: Person =
            Person(Name("Bart", "Simpson"), PersonType.Primary, DateTime.now().toDate(), PersonGender.Male, false)
    }
}
