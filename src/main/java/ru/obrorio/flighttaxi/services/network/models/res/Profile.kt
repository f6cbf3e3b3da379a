/*
 * Holds a user profile whose first and last names are copied out of the optional Name when it is
 * built.
 */
package ru.obrorio.flighttaxi.services.network.models.res

class Profile(
    val id: String,
    val name: Name?,
    val photo: String?,
    val phone: String,
    val email: String?,
    val emailUnconfirmed: String?,
    val smsNotification: Boolean
) {
    /**
     * Set once at construction and null whenever name is null.
     */
    val firstName: String? = name?.firstName
    val lastName: String? = name?.lastName

    /**
     * The phone and the unconfirmed email are not checked here, so a profile with only a phone
     * counts as empty.
     */
    fun isEmpty(): Boolean {
        return (firstName.isNullOrEmpty() && lastName.isNullOrEmpty() && email == null)
    }

    companion object {
        val mockProfile = Profile(
            id = "1",
            name = null,
            photo = null,
            phone = "+12125550100",
            email = null,
            emailUnconfirmed = null,
            smsNotification = false,
        )
    }
}
