package ru.obrorio.flighttaxi.services.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.obrorio.flighttaxi.App

class DownloadFileServiceImpl : KodeinGlobalAware {

    private val context: Context by instance(tag = App)

    fun loadFile(url: String) {
        val uri = Uri.parse(url)
        val request = DownloadManager.Request(uri)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.lastPathSegment ?: "file")
        (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }
}
