// Stand-in for Contacts of com.github.vestrel00.contacts-android:core, an outside library that the
// registry doesn't serve. Only what the code calls: Contacts(context).broadQuery().find().
package contacts.core

import android.content.Context

/** Entry point to the device's contacts. */
class Contacts(private val context: Context) {

    /** A query over all contacts. */
    fun broadQuery(): BroadQuery = BroadQuery(context.applicationContext ?: context)
}
