/*
 * Passenger genders, each holding the string resource id of its display text.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import ru.obrorio.flighttaxi.R

enum class PersonGender(val sexString: Int) {
    Unknown(R.string.unknown_sex),
    Male(R.string.cmn_male_txt),
    Female(R.string.cmn_female_txt);


}
