/*
 * Receives Firebase push messages and token refreshes, and turns each incoming message into a
 * system notification. onMessageReceived registers the cancel receiver, makes a fresh builder and,
 * on Android O and later, the channel. It then asks Webim to parse the payload. A parsed chat push
 * goes to notifyChatMessage, which shows a custom layout with reply and read actions; any other
 * message goes to notifyOwnMessage, which passes the payload's ids to RootActivity as extras. The
 * builder field is shared state that is set for each message before either notify method runs.
 */
package ru.obrorio.flighttaxi.services.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.widget.RemoteViews

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import org.kodein.di.Kodein
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance

import pro.sollarex.astaroth.Log
import pro.sollarex.astaroth.log_verbose_error
import pro.sollarex.bones.Bone
import pro.sollarex.bones.Finger
import pro.sollarex.bones.Spine

import ru.obrorio.flighttaxi.App
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.modules.supportchat.SupportChatBone
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService
import ru.obrorio.flighttaxi.services.pushtokens.PushTokenSenderService
import ru.webim.android.sdk.Webim
import ru.webim.android.sdk.WebimPushNotification

class FtNotificationService : FirebaseMessagingService(), KodeinGlobalAware {
    /**
     * This is the instance tagged App, not the service itself; checkTopBone only finds a bone when
     * it resolves to a RootActivity.
     */
    val context: Context by instance(tag = App)
    private val appSettingsService: AppSettingsService by instance()
    private val notificationManager: NotificationManager by instance()

    /**
     * The channel and every builder share this id, so the channel's settings apply to chat and
     * non-chat notifications alike.
     */
    private val channelId = "WebimNotificationChannel"

    /**
     * Replaced on each message; while null, the apply blocks in both notify methods do nothing.
     */
    private var notificationBuilder: NotificationCompat.Builder? = null

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
        // The sender gets only the device id from settings; the new token itself is passed only to
        // AppsFlyer.
        val pushTokenSenderService: PushTokenSenderService = Kodein.global.direct.instance()
        pushTokenSenderService.sendPushToken(appSettingsService.deviceId)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        val newFilter = IntentFilter(CANCEL_RECEiVER_ACTION)
        // The overload that takes flags exists from API 33; older versions use the two-argument
        // form. Registration happens before any notification with the cancel action is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) context.registerReceiver(
            CancelNotificationReceiver,
            newFilter,
            RECEIVER_EXPORTED
        ) else context.registerReceiver(CancelNotificationReceiver, newFilter)

        notificationBuilder = NotificationCompat.Builder(this, channelId)
        // Calling this for an existing channel id is allowed by Android and keeps the channel's
        // current user settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createChannel()

        Log.log_verbose_error("OnMessageRecieved ---> ${message.data["orderId"]} ---> ${message.data["type"]} ----> ${message.data.keys.joinToString()}")

        // The whole data map is passed as its toString form; a null result means the payload is
        // not a Webim chat push.
        val webimPushNotification = Webim.parseFcmPushNotification(message.data.toString())

        if (webimPushNotification == null) {
            notifyOwnMessage(message)
        } else {
            notifyChatMessage(webimPushNotification)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createChannel() {
        val channel = NotificationChannel(
            channelId,
            "Mirai Notification",
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.enableVibration(true)
        channel.setShowBadge(true)
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT reuses a matching existing PendingIntent and
     * replaces its extras.
     */
    private fun getChatIntent(): PendingIntent {
        val intent = Intent(this, RootActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // openAppIntent puts the payload's type under this same key, so "CHAT" here marks the chat
        // case.
        intent.putExtra(chatNotificationExtraKey, "CHAT")
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Broadcasts CANCEL_RECEiVER_ACTION to the receiver registered in onMessageReceived; the
     * mark-as-read action uses it.
     */
    private fun getCancelIntent(): PendingIntent {
        val intent = Intent(CANCEL_RECEiVER_ACTION)
        return PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun createContentView(message: WebimPushNotification): RemoteViews {
        // params are positional: index 0 fills the manager_chat title string and index 1 is the
        // body. Missing entries become empty strings, so params ["X"] gives an empty body.
        val title = message.params?.getOrNull(0).orEmpty()
        val text = message.params?.getOrNull(1).orEmpty()
        val remoteView = RemoteViews(context.packageName, R.layout.layout_chat_push)
        remoteView.setTextViewText(R.id.pushTitle, getString(R.string.manager_chat, title))
        remoteView.setTextViewText(R.id.pushText, text)
        return remoteView
    }

    /**
     * The notification is skipped only when both checks hold; if context is not a RootActivity,
     * checkTopBone returns null and the notification is shown.
     */
    private fun notifyChatMessage(message: WebimPushNotification) {
        // No chat notification while the support chat is already on screen
        if (context.isAppInForeground() && checkTopBone() is SupportChatBone) return

        notificationBuilder?.apply {
            // The reply action and a tap on the body both open the same chat intent.
            setSmallIcon(R.drawable.ic_mirai_push)
                .setContentIntent(getChatIntent())
                .setColor(Color.parseColor("#3b645b"))
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setCustomContentView(createContentView(message))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .addAction(R.drawable.mrai, "ОТВЕТИТЬ", getChatIntent())
                .addAction(
                    R.drawable.mrai,
                    "ОТМЕТИТЬ КАК ПРОЧИТАННОЕ",
                    getCancelIntent()
                )

            val mChatNotification = build()
            // The fixed id 888 makes a new chat message replace the previous chat notification
            // instead of stacking.
            notificationManager.notify(chatNotificationID, mChatNotification)
        }
    }

    /**
     * Starts from the message's own intent so its data stays as extras, then adds named keys; a
     * key missing from the payload is stored as a null extra.
     */
    private fun openAppIntent(remoteMessage: RemoteMessage): PendingIntent {
        val txt = remoteMessage.data.entries.joinToString { it -> "${it.key} ---> ${it.value}" }

        android.util.Log.e("Key", txt)

        val intent = remoteMessage.toIntent()
        // setClass sends the intent to RootActivity, whatever component toIntent set.
        intent.setClass(this, RootActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra(chatNotificationExtraKey, remoteMessage.data["type"])
        intent.putExtra(orderIdExtraKey, remoteMessage.data["orderId"])
        intent.putExtra(emptyLegIdKey, remoteMessage.data["emptyLegId"])
        intent.putExtra(emptyLegCompanyIdKey, remoteMessage.data["companyId"])
        intent.putExtra(messageTitleKey, remoteMessage.notification?.title)
        intent.putExtra("orderLegId", remoteMessage.data["orderLegId"])

        intent.putExtra("msg_id", remoteMessage.data["msg_id"])
        intent.putExtra("ref", remoteMessage.data["ref"])

        return PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Only the notification body is used as text and no title is set; a data-only message gives
     * empty text.
     */
    private fun notifyOwnMessage(remoteMessage: RemoteMessage) {
        val notification = remoteMessage.notification
        notificationBuilder?.apply {
            setSmallIcon(R.drawable.ic_mirai_push)
                .setContentText(notification?.body.orEmpty())
                .setContentIntent(openAppIntent(remoteMessage))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true)

            val notificationBuilder = build()
            // The fixed id 999 keeps at most one such notification, separate from the chat id 888.
            notificationManager.notify(mraiNotificationId, notificationBuilder)
        }
    }

    /**
     * Returns the fingertip only when context is a RootActivity whose bone is a Spine with a
     * Finger skull; any other shape yields null.
     */
    private fun checkTopBone(): Bone? {
        val bone = (context as? RootActivity)?.bone
        return (bone as? Spine)?.skull?.let {
            return@let (it as? Finger)?.fingertip
        }
    }

    /**
     * Extra keys written into RootActivity intents by openAppIntent and getChatIntent, plus the
     * two fixed notification ids.
     */
    companion object {
        const val orderIdExtraKey: String = "orderId"
        const val tailoredOfferEventIdKey = "eventId"
        const val emptyLegIdKey: String = "emptyLegId"
        const val emptyLegCompanyIdKey: String = "companyId"
        const val chatNotificationExtraKey: String = "chat_notification_extra_key"
        const val chatNotificationID: Int = 888
        const val mraiNotificationId: Int = 999
        const val messageTitleKey: String = "messageTitle"
    }
}
