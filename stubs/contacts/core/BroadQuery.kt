// Stand-in for BroadQuery of com.github.vestrel00.contacts-android:core, an outside library that
// the registry doesn't serve. Only find() without a filter, which the code calls.
package contacts.core

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.provider.ContactsContract.CommonDataKinds
import android.provider.ContactsContract.Data
import contacts.core.entities.Address
import contacts.core.entities.Contact
import contacts.core.entities.Email
import contacts.core.entities.Event
import contacts.core.entities.Im
import contacts.core.entities.Name
import contacts.core.entities.Nickname
import contacts.core.entities.Note
import contacts.core.entities.Organization
import contacts.core.entities.Phone
import contacts.core.entities.RawContact
import contacts.core.entities.Website

/** Reads every contact with its raw contacts and their data rows through the ContactsContract provider. */
class BroadQuery internal constructor(private val context: Context) {

    /** All contacts, in contact id order; empty without the READ_CONTACTS permission. */
    fun find(): List<Contact> {
        if (context.checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) return emptyList()
        val projection = arrayOf(Data.CONTACT_ID, Data.LOOKUP_KEY, Data.RAW_CONTACT_ID, Data.MIMETYPE, Data.DATA1, Data.DATA2, Data.DATA3, Data.DATA4, Data.DATA5)
        val cursor = context.contentResolver.query(Data.CONTENT_URI, projection, null, null, "${Data.CONTACT_ID}, ${Data.RAW_CONTACT_ID}")
            ?: return emptyList()
        val lookupKeys = LinkedHashMap<Long, String?>()
        val raws = LinkedHashMap<Long, RawBuilder>()
        cursor.use {
            while (it.moveToNext()) {
                val contactId = it.getLong(0)
                lookupKeys.getOrPut(contactId) { it.getString(1) }
                val raw = raws.getOrPut(it.getLong(2)) { RawBuilder(it.getLong(2), contactId) }
                val data1 = it.getString(4)
                when (it.getString(3)) {
                    CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE -> raw.name = Name(displayName = data1, givenName = it.getString(5), familyName = it.getString(6))
                    CommonDataKinds.Nickname.CONTENT_ITEM_TYPE -> raw.nickname = Nickname(data1)
                    CommonDataKinds.Organization.CONTENT_ITEM_TYPE -> raw.organization = Organization(company = data1, title = it.getString(7), department = it.getString(8))
                    CommonDataKinds.Phone.CONTENT_ITEM_TYPE -> raw.phones += Phone(data1)
                    CommonDataKinds.Email.CONTENT_ITEM_TYPE -> raw.emails += Email(data1)
                    CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE -> raw.addresses += Address(data1)
                    CommonDataKinds.Website.CONTENT_ITEM_TYPE -> raw.websites += Website(data1)
                    CommonDataKinds.Event.CONTENT_ITEM_TYPE -> raw.events += Event(type = it.getInt(5), date = data1)
                    CommonDataKinds.Note.CONTENT_ITEM_TYPE -> raw.note = Note(data1)
                    CommonDataKinds.Im.CONTENT_ITEM_TYPE -> raw.ims += Im(data1)
                }
            }
        }
        val byContact = raws.values.groupBy { it.contactId }
        return lookupKeys.map { (contactId, lookupKey) ->
            Contact(id = contactId, lookupKey = lookupKey, rawContacts = byContact[contactId].orEmpty().map { it.build() })
        }
    }

    private class RawBuilder(val id: Long, val contactId: Long) {
        var name: Name? = null
        var nickname: Nickname? = null
        var organization: Organization? = null
        val phones = ArrayList<Phone>()
        val emails = ArrayList<Email>()
        val addresses = ArrayList<Address>()
        val websites = ArrayList<Website>()
        val events = ArrayList<Event>()
        var note: Note? = null
        val ims = ArrayList<Im>()

        fun build() = RawContact(id, contactId, name, nickname, organization, phones, emails, addresses, websites, events, note, ims)
    }
}
