// Stand-in for ScreenshotDetectionDelegate of com.akexorcist:screenshot-detection, an outside
// library that the registry doesn't serve. Only what the code calls: the constructor, start/stop and
// the listener.
package com.akexorcist.screenshotdetection

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore

/**
 * Watches the device's image store while started and tells [listener] when a new image is a
 * screenshot (its path or relative path names a screenshots folder). Without permission to read
 * images the path can't be seen, so every new image is reported as a capture with denied permission.
 */
class ScreenshotDetectionDelegate(
    private val activity: Activity,
    private val listener: ScreenshotDetectionListener,
) {

    interface ScreenshotDetectionListener {
        fun onScreenCaptured(path: String)
        fun onScreenCapturedWithDeniedPermission()
    }

    private var lastReported: String? = null

    private val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            // Only a single image's Uri names a new image; a change to the whole collection doesn't.
            if (uri?.lastPathSegment?.toLongOrNull() == null) return
            if (!canReadImages()) {
                if (uri.toString() == lastReported) return
                lastReported = uri.toString()
                listener.onScreenCapturedWithDeniedPermission()
                return
            }
            val path = pathOf(uri) ?: return
            if (path == lastReported || !path.contains("screenshot", ignoreCase = true)) return
            lastReported = path
            listener.onScreenCaptured(path)
        }
    }

    private var started = false

    fun startScreenshotDetection() {
        if (started) return
        started = true
        activity.contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer)
    }

    fun stopScreenshotDetection() {
        if (!started) return
        started = false
        activity.contentResolver.unregisterContentObserver(observer)
    }

    private fun canReadImages(): Boolean {
        val permission = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }

    /** The image's file path (or relative path and name on Android 10+), null if it can't be read. */
    @Suppress("DEPRECATION")
    private fun pathOf(uri: Uri): String? {
        val columns = if (Build.VERSION.SDK_INT >= 29) {
            arrayOf(MediaStore.Images.Media.RELATIVE_PATH, MediaStore.Images.Media.DISPLAY_NAME)
        } else {
            arrayOf(MediaStore.Images.Media.DATA)
        }
        return runCatching {
            activity.contentResolver.query(uri, columns, null, null, null)?.use { cursor ->
                if (!cursor.moveToFirst()) return@use null
                columns.indices.joinToString("") { cursor.getString(it).orEmpty() }.ifEmpty { null }
            }
        }.getOrNull()
    }
}
