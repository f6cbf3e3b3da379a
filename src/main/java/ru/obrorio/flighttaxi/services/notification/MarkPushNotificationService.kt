/*
 * Marks a notification as read by running the markReadNotification call on the IO dispatcher.
 */
package ru.obrorio.flighttaxi.services.notification

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import pro.sollarex.shu.getOrNull

import ru.obrorio.flighttaxi.services.network.markReadNotification

object MarkPushNotificationService {

    /**
     * Suspends until the call finishes; its result is not returned.
     */
    suspend fun markPushNotification(messageId: String) {
        withContext(Dispatchers.IO) {
            markReadNotification(messageId).run().getOrNull()
        }
    }
}
