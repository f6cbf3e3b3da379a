// Stand-in for the Contact entity of com.github.vestrel00.contacts-android:core, an outside library
// that the registry doesn't serve. Only the members the code reads.
package contacts.core.entities

/** A contact of the device: its lookup key and the raw contacts (one per account) it joins. */
data class Contact(
    val id: Long,
    val lookupKey: String?,
    val rawContacts: List<RawContact>,
)
