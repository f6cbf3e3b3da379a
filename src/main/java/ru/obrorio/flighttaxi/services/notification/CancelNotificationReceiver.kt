/*
 * Broadcast receiver that cancels the notification with id 888 on any broadcast, using a
 * NotificationManager injected from the global Kodein container.
 */
package ru.obrorio.flighttaxi.services.notification

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

object CancelNotificationReceiver : BroadcastReceiver(),
    KodeinGlobalAware {

    private val notificationManager: NotificationManager by instance()


    override fun onReceive(context: Context?, intent: Intent?) {
        // Context and intent are never read, so null values are accepted.
        notificationManager.cancel(888)
    }
}
