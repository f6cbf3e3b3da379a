/*
 * Holds the edited first and optional last name for a profile update request.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import ru.obrorio.flighttaxi.services.network.models.res.Name

class EditProfileNameRequest(
    val firstName: String,
    val lastName: String?
) {
    inner class Out {
        val name = Name(firstName, lastName)
    }
}
