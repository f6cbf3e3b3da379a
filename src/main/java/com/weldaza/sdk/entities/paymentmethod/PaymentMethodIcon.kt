/*
 * Downloads and caches the bitmap for a payment method's icon. Setting defaultUrl, which the
 * constructor does once, starts a preload through DownloadImageStrategy that stores the result in
 * icon. setupLogo shows the cached bitmap if there is one. Otherwise it starts its own download
 * and passes the bitmap to delegate.
 */
package com.weldaza.sdk.entities.paymentmethod

import android.graphics.Bitmap
import android.widget.ArrayAdapter
import android.widget.ImageView
import com.weldaza.sdk.api.DownloadImage
import com.weldaza.sdk.api.DownloadImageListener
import com.weldaza.sdk.api.DownloadImageStrategy

class PaymentMethodIcon(defaultUrl: String?) {
    private var downloadService: DownloadImage? = null

    var defaultUrlIcon: String? = null

    // Assigning a new URL also starts preloading the icon
    var defaultUrl: String?
        get() = defaultUrlIcon
        set(value) {
            defaultUrlIcon = value
            preloadData()
        }

    var icon: Bitmap? = null
    var delegate: PaymentMethodIconDelegate? = null

    init {
        this.defaultUrl = defaultUrl
    }

    private fun preloadData() {
        // Skips the download when a bitmap is already cached or no URL is set.
        if (icon == null && !defaultUrlIcon.isNullOrEmpty()) {
            val strategy = DownloadImageStrategy()
            val listener = object : DownloadImageListener {
                // This listener only stores the bitmap and never notifies delegate.
                override fun onImageDownloaded(b: Bitmap) {
                    icon = b
                }

                override fun onImageDownloadError() {
                }

            }
            val service = strategy.getDownloadImageService(listener)
            val url = defaultUrlIcon!!
            service?.load(url)

        }
    }

    fun setupLogo(imageView: ImageView, adapter: ArrayAdapter<*>?) {
        if (icon != null) {
            imageView.setImageBitmap(icon)
        } else if (downloadService == null && !defaultUrl.isNullOrEmpty()) {
            downloadService = DownloadImageStrategy().getDownloadImageService(object :
                DownloadImageListener {
                override fun onImageDownloadError() {
                }

                override fun onImageDownloaded(b: Bitmap) {
                    icon = b
                    delegate?.onLoaded(
                        icon
                            ?: return
                    )
                }
            })
            downloadService?.load(defaultUrl!!)
        }
    }
}
