package com.weldaza.sdk.components.presenters.paymenttype.aps

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import com.weldaza.sdk.R
import com.weldaza.sdk.components.ThemeManager
import com.weldaza.sdk.components.interfaces.PaymentTypePresenterCallbacks

/**
 * Finds and wires the views of the redirect page (ecmp_payment_method_web) for the presenter.
 */
object PaymentTypeRedirectPresenterSetup {

    interface PaymentTypeRedirectPresenterSetupCallbacks {
        fun onWebViewFinishDownloadingPage()
    }

    fun setupOutlets(presenter: PaymentTypeRedirectPresenter) {
        val activity = presenter.activity
        presenter.textView = activity.findViewById<TextView>(R.id.awaitingMessage)
        presenter.progressBar = activity.findViewById<ProgressBar>(R.id.progressBar)
        presenter.webView = activity.findViewById<WebView>(R.id.webView)
        presenter.textView?.setTextColor(ThemeManager.getInstance().theme.textPreloaderRedirectViewColor)
    }

    /**
     * The page stays hidden behind the waiting message until it has loaded.
     */
    fun setupWebView(presenter: PaymentTypeRedirectPresenter, callbacks: PaymentTypeRedirectPresenterSetupCallbacks) {
        val webView = presenter.webView ?: return
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.visibility = View.GONE
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                presenter.progressBar?.visibility = View.GONE
                presenter.textView?.visibility = View.GONE
                view.visibility = View.VISIBLE
                callbacks.onWebViewFinishDownloadingPage()
            }
        }
    }

    fun setupButtons(presenter: PaymentTypeRedirectPresenter, callbacks: PaymentTypePresenterCallbacks?) {
        presenter.activity.findViewById<View>(R.id.buttonCloseNavigation)?.setOnClickListener {
            presenter.cancel()
            callbacks?.onClosePressed()
        }
    }
}
