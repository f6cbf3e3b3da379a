// Stand-in for Firebase Cloud Messaging's push message (the outside push service). Built in a test
// with Builder(to).addData(k, v).build(), or from a Bundle laid out as FCM delivers it: data keys
// as they are, and a notification part as "gcm.n.e" = "1" with "gcm.n.title" / "gcm.n.body".
package com.google.firebase.messaging

import android.content.Intent
import android.os.Bundle

class RemoteMessage(private val bundle: Bundle) {

    /**
     * The data payload: every string entry except the keys FCM reserves for itself.
     */
    val data: Map<String, String>
        get() = bundle.keySet()
            .filter { key -> reservedPrefixes.none { key.startsWith(it) } && key !in reservedKeys }
            .mapNotNull { key -> bundle.getString(key)?.let { key to it } }
            .toMap()

    /**
     * The notification part, or null for a data-only message.
     */
    val notification: Notification?
        get() {
            val isNotification = bundle.getString("gcm.n.e") == "1" || bundle.getString("gcm.notification.e") == "1"
            if (!isNotification) return null
            return Notification(
                title = bundle.getString("gcm.n.title") ?: bundle.getString("gcm.notification.title"),
                body = bundle.getString("gcm.n.body") ?: bundle.getString("gcm.notification.body"),
            )
        }

    fun toIntent(): Intent = Intent().putExtras(bundle)

    class Notification internal constructor(val title: String?, val body: String?)

    class Builder(to: String) {
        private val bundle = Bundle().apply { putString("google.to", to) }

        fun addData(key: String, value: String?): Builder = apply { bundle.putString(key, value) }

        fun setData(data: Map<String, String>): Builder = apply {
            RemoteMessage(bundle).data.keys.forEach { bundle.remove(it) }
            data.forEach { (key, value) -> bundle.putString(key, value) }
        }

        fun build(): RemoteMessage = RemoteMessage(Bundle(bundle))
    }

    private companion object {
        val reservedPrefixes = listOf("google.", "gcm.")
        val reservedKeys = setOf("from", "message_type", "collapse_key")
    }
}
