package ru.obrorio.flighttaxi.services.network.models.req

/**
 * A phone contact as uploaded by ContactKodable; every field may be absent.
 */
data class Contact(
    val identifier: String?,
    val firstName: String?,
    val lastName: String?,
    val nickName: String?,
    val organizationName: String?,
    val departmentName: String?,
    val jobTitle: String?,
    val birthday: String?,
    val note: String?,
    val phoneNumbers: List<String>?,
    val emailAddresses: List<String>?,
    val postalAddresses: List<String>?,
    val urlAddresses: List<String>?,
    val socialProfiles: List<String>?,
    val instantMessagesAddresses: List<String>?
)
