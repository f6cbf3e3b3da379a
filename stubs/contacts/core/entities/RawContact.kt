// Stand-in for the RawContact entity and its data kinds of com.github.vestrel00.contacts-android:core,
// an outside library that the registry doesn't serve. The data kinds that the app's contact model
// (services.network.models.req.Contact, filled from a RawContact) holds.
package contacts.core.entities

/** One account's record of a contact, with its data rows by kind. */
data class RawContact(
    val id: Long,
    val contactId: Long,
    val name: Name?,
    val nickname: Nickname?,
    val organization: Organization?,
    val phones: List<Phone>,
    val emails: List<Email>,
    val addresses: List<Address>,
    val websites: List<Website>,
    val events: List<Event>,
    val note: Note?,
    val ims: List<Im>,
)

data class Name(val displayName: String?, val givenName: String?, val familyName: String?)

data class Nickname(val name: String?)

data class Organization(val company: String?, val title: String?, val department: String?)

data class Phone(val number: String?)

data class Email(val address: String?)

data class Address(val formattedAddress: String?)

data class Website(val url: String?)

/** [type] is one of ContactsContract.CommonDataKinds.Event's TYPE_ values (TYPE_BIRTHDAY...). */
data class Event(val type: Int, val date: String?)

data class Note(val note: String?)

data class Im(val data: String?)
