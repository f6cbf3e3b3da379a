/*
 * Holds the broadcast action for the cancel receiver and a check for whether the app's process is
 * in the foreground.
 */
@file:JvmName("FtNotificationServiceKt")

package ru.obrorio.flighttaxi.services.notification

import android.app.ActivityManager
import android.content.Context

const val CANCEL_RECEiVER_ACTION = "com.example.cancel"

/**
 * Finds this package's process in runningAppProcesses. It returns true only at
 * IMPORTANCE_FOREGROUND, and false when the list is null or has no match.
 */
fun Context.isAppInForeground(): Boolean {
    val context = applicationContext
    return ((getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses?.firstOrNull { it -> it.processName == context.packageName })?.let { appProcess ->
        ActivityManager.getMyMemoryState(appProcess)

        appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    } ?: false
}
