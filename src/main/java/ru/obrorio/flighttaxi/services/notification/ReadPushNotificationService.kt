/*
 * readMessage marks a push message as read. It fetches the current Firebase token, then sends the
 * message id and token through readPushNotification and discards the result.
 */
package ru.obrorio.flighttaxi.services.notification

import com.google.firebase.messaging.FirebaseMessaging
import pro.sollarex.shu.getOrNull
import ru.obrorio.flighttaxi.services.network.models.req.ReadMessageRequest
import ru.obrorio.flighttaxi.services.network.readPushNotification
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object ReadPushNotificationService {
    suspend fun readMessage(messageId: String) {
        // Without a token, no request is sent.
        val token = getFirebasePushToken() ?: return
        readPushNotification(ReadMessageRequest(messageId, token)).run().getOrNull()
    }

    private suspend fun getFirebasePushToken(): String? = suspendCoroutine {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                // An unsuccessful task is left to the failure listener, which resumes with null.
                return@addOnCompleteListener
            }
            it.resume(task.result)
        }.addOnFailureListener { error ->
            it.resume(null)
        }
    }
}
