// Stand-in for Firebase Cloud Messaging's service (the outside push service): the base that the
// app's push service extends; a test delivers a push by calling onMessageReceived with a
// RemoteMessage it built.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class FirebaseMessagingService : Service() {

    open fun onNewToken(token: String) {}

    open fun onMessageReceived(message: RemoteMessage) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
