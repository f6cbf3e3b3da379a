package com.weldaza.sdk

import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

/**
 * Robolectric's WebView records loadUrl but drops postUrl; the SDK posts its 3-D Secure and
 * redirect forms. This one records a post as a load of its URL (and keeps the form).
 */
@Implements(WebView::class)
class ShadowPostingWebView : ShadowWebView() {
    var postedForm: String? = null

    @Implementation
    protected fun postUrl(url: String, postData: ByteArray) {
        postedForm = String(postData)
        loadUrl(url)
    }
}
