/*
 * Message holds the icon, texts, tap intent and priority of one notification, and subclasses
 * override them and supply messageId. toNotification reads these fields into a NotificationCompat
 * builder and into a custom heads-up layout.
 */
package ru.obrorio.flighttaxi.services.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.obrorio.flighttaxi.App
import ru.obrorio.flighttaxi.R

abstract class Message : KodeinGlobalAware {
    /**
     * This is resolved through the global Kodein container, so that container must be configured
     * before a subclass reads context.
     */
    protected val context by instance<Context>(App)
    open var smallIconRes = R.drawable.ic_notification_attention
    open var contentTitle = "Mirai"
    open var contentText: String? = ""
    open var contentIntent: PendingIntent? = null
    open var autoCancel: Boolean = true
    open var priority: Int = NotificationCompat.PRIORITY_HIGH
    /**
     * NotificationServiceImpl uses this as the notify id, so two messages with the same id replace
     * each other.
     */
    abstract val messageId: Int
    open var data: Map<String, String> = emptyMap()

    // The intent argument is accepted but the notification uses contentIntent
    fun toNotification(context: Context, channelId: String, intent: PendingIntent): Notification {

        // The heads-up view repeats the title and text, so both views show the same text.
        val contentView = RemoteViews(context.packageName, R.layout.view_notification)
        contentView.setTextViewText(R.id.notificationTitle, contentTitle)
        contentView.setTextViewText(R.id.notificationText, contentText)
        return NotificationCompat.Builder(context, channelId)
            .setSmallIcon(smallIconRes)
            .setContentTitle(contentTitle)
            .setContentIntent(contentIntent)
            .setContentText(contentText)
            .setShowWhen(false)
            .setAutoCancel(true)
            .setTimeoutAfter(5000)
            .setPriority(priority)
            .setCustomHeadsUpContentView(contentView)
            .build()
    }
}
