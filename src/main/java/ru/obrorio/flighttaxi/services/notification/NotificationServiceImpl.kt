/*
 * NotificationServiceImpl posts a Message through the system NotificationManager on the default
 * channel. It creates that channel on API 26 and later, then builds the notification from the
 * Message.
 */
package ru.obrorio.flighttaxi.services.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

class NotificationServiceImpl(
    private val context: Context,
    private val notificationManager: NotificationManager
) : NotificationService {
    override fun showNotification(message: Message) {
        val notificationIntent = Intent()
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Request code 101 with FLAG_IMMUTABLE gives every call the same fixed, empty-action
        // PendingIntent.
        val pendingIntent = PendingIntent.getActivity(context, 101, notificationIntent, PendingIntent.FLAG_IMMUTABLE)
        val notification =
            message.toNotification(context, MIRAI_DEFAULT_CHANNEL_ID, pendingIntent)
        // Channels exist only from API 26. Recreating an existing channel id leaves the user's
        // settings as they are, so calling this on every post is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel(
                MIRAI_DEFAULT_CHANNEL_ID, MIRAI_DEFAULT_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH
            )
            mChannel.importance = NotificationManager.IMPORTANCE_HIGH
            mChannel.enableVibration(true)
            mChannel.vibrationPattern = longArrayOf(300L, 300L, 300L)
            notificationManager.createNotificationChannel(mChannel)
        }
        // Posting again with an id that is already shown updates that notification.
        notificationManager.notify(message.messageId, notification)
    }

    /**
     * groupId must be the id passed to notify, which is a Message's messageId.
     */
    override fun closeNotification(groupId: Int) {
        notificationManager.cancel(groupId)
    }

    override fun closeAllNotification() {
        notificationManager.cancelAll()
    }
}
