package ru.obrorio.flighttaxi.services.analytics

import android.content.Context
import android.util.Log
import org.json.JSONObject
import java.util.UUID

/**
 * Plain stand-in for the Mixpanel client (no Mixpanel library, no analytics server here): the
 * anonymous id is made once per install and kept in SharedPreferences, and tracked events are kept
 * in memory and written to the log.
 */
class MixPanelInstance(context: Context) {

    class TrackedEvent(val name: String, val props: JSONObject, val distinctId: String)

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Stable for the install: it is also the X-Fingerprint header and the refresh-token distinct id,
     * so reset() leaves it as it is.
     */
    val anonymousId: String = preferences.getString(KEY_ANONYMOUS_ID, null)
        ?: UUID.randomUUID().toString().also {
            preferences.edit().putString(KEY_ANONYMOUS_ID, it).apply()
        }

    /**
     * The signed-in user's id after identify(), else the anonymous id.
     */
    val distinctId: String
        get() = preferences.getString(KEY_USER_ID, null) ?: anonymousId

    private val queue = mutableListOf<TrackedEvent>()

    /**
     * The events tracked and not yet flushed, oldest first.
     */
    val events: List<TrackedEvent>
        get() = synchronized(queue) { queue.toList() }

    fun identify(distinctId: String) {
        preferences.edit().putString(KEY_USER_ID, distinctId).apply()
    }

    /**
     * Forgets the identified user (logout); later events go under the anonymous id again.
     */
    fun reset() {
        preferences.edit().remove(KEY_USER_ID).apply()
    }

    fun track(eventName: String, props: JSONObject) {
        val event = TrackedEvent(eventName, props, distinctId)
        synchronized(queue) { queue.add(event) }
        Log.d(TAG, "track $eventName $props (${event.distinctId})")
    }

    /**
     * There is nowhere to deliver to, so flushing logs how many events were held and drops them.
     */
    fun flush() {
        val count = synchronized(queue) { queue.size.also { queue.clear() } }
        Log.d(TAG, "flush $count events")
    }

    private companion object {
        const val TAG = "MixPanelInstance"
        const val PREFERENCES_NAME = "mixpanel_stand_in"
        const val KEY_ANONYMOUS_ID = "anonymous_id"
        const val KEY_USER_ID = "user_id"
    }
}
