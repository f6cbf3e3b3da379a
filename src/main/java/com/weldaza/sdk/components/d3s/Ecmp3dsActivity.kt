package com.weldaza.sdk.components.d3s

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.weldaza.sdk.R
import com.weldaza.sdk.components.ThemeManager
import java.net.URLEncoder

/**
 * The bank's 3-D Secure page. PaReq, MD and TermUrl are posted to the ACS URL; reaching TermUrl
 * finishes with RESULT_3DS_DONE, a failed page with RESULT_3DS_ERROR and the close button with
 * RESULT_3DS_CANCEL. A back press leaves RESULT_CANCELED, which the caller treats as done.
 */
class Ecmp3dsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ecmp_activity_web)
        window.statusBarColor = ThemeManager.getInstance().theme.statusBarColor
        findViewById<android.view.View>(R.id.header)?.setBackgroundColor(ThemeManager.getInstance().theme.navigationBarColor)
        findViewById<ImageView>(R.id.buttonClose)?.let {
            it.setColorFilter(ThemeManager.getInstance().theme.navigationBarItemsColor)
            it.setOnClickListener { finishWith(RESULT_3DS_CANCEL) }
        }

        val acsUrl = intent.getStringExtra(ACS_URL_EXTRA)
        val termUrl = intent.getStringExtra(TERM_URL_EXTRA)
        if (acsUrl.isNullOrEmpty()) {
            finishWith(RESULT_3DS_ERROR)
            return
        }

        val webView = findViewById<WebView>(R.id.webView) ?: return
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                if (!termUrl.isNullOrEmpty() && url.startsWith(termUrl)) {
                    finishWith(RESULT_3DS_DONE)
                }
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (request.isForMainFrame) {
                    finishWith(RESULT_3DS_ERROR)
                }
            }
        }
        val form = "PaReq=" + encode(intent.getStringExtra(PA_REQ_EXTRA)) +
                "&MD=" + encode(intent.getStringExtra(MD_EXTRA)) +
                "&TermUrl=" + encode(termUrl)
        webView.postUrl(acsUrl, form.toByteArray())
    }

    private fun encode(value: String?): String = URLEncoder.encode(value ?: "", "UTF-8")

    private fun finishWith(code: Int) {
        if (isFinishing) return
        setResult(code)
        finish()
    }

    companion object {
        private const val RESULT_3DS_DONE = 0
        private const val RESULT_3DS_ERROR = 1
        private const val RESULT_3DS_CANCEL = 2

        private const val ACS_URL_EXTRA = "ACS_URL_EXTRA"
        private const val MD_EXTRA = "MD_EXTRA"
        private const val PA_REQ_EXTRA = "PA_REQ_EXTRA"
        private const val TERM_URL_EXTRA = "TERM_URL_EXTRA"

        @JvmStatic
        fun startIntent(context: Context, acsUrl: String?, md: String?, paReq: String?, termUrl: String?): Intent {
            return Intent(context, Ecmp3dsActivity::class.java)
                .putExtra(ACS_URL_EXTRA, acsUrl)
                .putExtra(MD_EXTRA, md)
                .putExtra(PA_REQ_EXTRA, paReq)
                .putExtra(TERM_URL_EXTRA, termUrl)
        }
    }
}
