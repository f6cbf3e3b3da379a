// Stand-in for Firebase Cloud Messaging (the outside push service): hands out one push token per
// process; no message ever comes from a server.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {

    private val currentToken = "standin-fcm-" + UUID.randomUUID()

    /**
     * The push token of this install, as a completed task.
     */
    val token: Task<String>
        get() = Tasks.forResult(currentToken)

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
