/*
 * Shows a payment page in a WebView inside an ECMPActivity and passes both button taps and page
 * events to a PaymentPageWebPresenter. present inflates the layout and then, in order, finds the
 * views, themes them, configures the WebView and wires the buttons. loadPage records the host of
 * the first URL. Every page load updates currentHost, and each finished load injects a script of
 * DOM listeners that call back into the native "Android" object. That object forwards an event
 * only while the current host equals the recorded one. Dialogs and back navigation leave their
 * decisions to the presenter.
 */
package com.weldaza.sdk.components.presenters.ppweb

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.net.Uri
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.weldaza.sdk.ECMPActivity
import com.weldaza.sdk.R
import com.weldaza.sdk.components.ThemeManager
import com.weldaza.sdk.components.interfaces.PaymentResultCallbacks
import com.weldaza.sdk.components.interfaces.PaymentTypePresenterCallbacks
import com.weldaza.sdk.components.presenters.PaymentTypePresenterSetupObject
import com.weldaza.sdk.components.tranlsation.TranslationsManager

class PaymentPageWebSimpleView(val activity: ECMPActivity): PaymentPageWebView {

    /**
     * These are translation keys that are resolved through TranslationsManager.getText against the
     * activity context.
     */
    companion object {
        private const val TITLE_TEXT_PAYMENT_IS_PREPARING = "title_text_payment_is_preparing"
        private const val ALERT_MESSAGE_PAYMENT_PROCEED = "alert_message_payment_being_processed"
        private const val BUTTON_CANCEL_TITLE = "button_cancel"
        private const val BUTTON_CLOSE_TITLE = "button_close"
    }

    /**
     * Each string is used twice: as the DOM event name that the injected script listens for, and
     * as the text passed to presenter.onEventPP. UNKNOWN still gets a listener, for the empty
     * event name, because getScript walks every value.
     */
    enum class TypeEvent(var event: String){
        START_PAY("epframe.processor.submit_form_start"),
        SUCCESS("epframe.flow.complete_success"),
        DECLINE("epframe.flow.complete_decline"),
        ERROR("epframe.flow.complete_error"),
        UNKNOWN("")
    }

    private var paymentPageWeb: WebView? = null
    private var header: RelativeLayout? = null
    private var buttonNavClose: ImageView? = null
    private var buttonNavBack: ImageView? = null
    private var progressBar: ProgressBar? = null
    private var awaitingMessage: TextView? = null
    private var disableView: View? = null
    private var isCanBack = true
    /**
     * Marked volatile because JavascriptInterface methods run on a WebView background thread,
     * while these fields are written from loadPage and the WebViewClient callbacks.
     */
    @Volatile private var pageHost: String? = null
    @Volatile private var currentHost: String? = null

    private var presenter: PaymentPageWebPresenter? = null

    private var isPresent: Boolean = false
    private var callback: PaymentTypePresenterCallbacks? = null

    override fun present(setupObject: PaymentTypePresenterSetupObject) {
        // Views must be looked up after setContentView. Every later setup step reads the fields
        // that setupOutlets fills, so the order of these calls matters.
        activity.setContentView(R.layout.ecmp_paymentpage_web_layout)
        callback = setupObject.callbacks
        setupOutlets()
        setupTheme()
        setupWebview()
        setupAction()
        isPresent = true
        awaitingMessage?.text = TranslationsManager.getText(TITLE_TEXT_PAYMENT_IS_PREPARING, activity)
        disableView?.visibility = View.GONE
        // The alpha is set while the overlay is hidden, so it already applies whenever
        // progressWithDisable shows it.
        disableView?.alpha = 0.4f
        // setPresenter must come before present. Otherwise this call and every button action do
        // nothing.
        presenter?.onCreated()
    }

    override fun showProgress(show: Boolean) {
        if (show) {
            // The WebView is hidden outright here, unlike in progressWithDisable, and the
            // preparing message is shown only in this mode.
            paymentPageWeb?.visibility = View.GONE
            progressBar?.visibility = View.VISIBLE
            awaitingMessage?.visibility = View.VISIBLE
        } else {
            paymentPageWeb?.visibility = View.VISIBLE
            progressBar?.visibility = View.GONE
            awaitingMessage?.visibility = View.GONE
        }
    }

    override fun loadPage(url: String) {
        // This host becomes the only origin whose events reach the presenter. If a URL has no
        // parsable host, this is null and onEvent drops every event.
        pageHost = Uri.parse(url).host
        paymentPageWeb?.loadUrl(url)
    }

    override fun closeScreen(inProgress: Boolean, code: Int) {
        if (inProgress) {
            (callback as? PaymentResultCallbacks)?.onFinish(code, "")
        } else {
            callback?.onBackPressed()
        }
    }

    override fun onSuccess() {
    }

    override fun onDecline() {
    }

    override fun onError() {
    }

    override fun showError() {
        val context = activity.applicationContext
        // Only OK reaches the presenter; Cancel just dismisses the dialog. The title and message
        // are literal texts passed to getText as keys.
        val builder = AlertDialog.Builder(activity).create()

        builder.setTitle(TranslationsManager.getText("Error", context))
        builder.setMessage(TranslationsManager.getText("Close page?", context))
        builder.setButton(AlertDialog.BUTTON_POSITIVE,
            activity.getString(android.R.string.ok)) { _, _ -> presenter?.onPressedOkayAlertError()}
        builder.setButton(AlertDialog.BUTTON_NEGATIVE,
            activity.getString(android.R.string.cancel)) { _, _ -> }

        // The buttons exist only once the dialog is shown, so tinting is deferred to the show
        // listener.
        builder.setOnShowListener {
            val color = ThemeManager.getInstance().theme.primaryTintColor
            builder.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color)
            builder.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(color)
        }

        builder.show()
    }

    override fun showAlertChoice() {
        val context = activity.applicationContext
        val builder = AlertDialog.Builder(activity).create()

        builder.setMessage(TranslationsManager.getText(ALERT_MESSAGE_PAYMENT_PROCEED, context))

        builder.setButton(AlertDialog.BUTTON_NEGATIVE,
            TranslationsManager.getText(BUTTON_CANCEL_TITLE, context)) { _, _ ->
        }

        // Close asks the presenter to proceed, and Cancel only dismisses the dialog.
        builder.setButton(AlertDialog.BUTTON_POSITIVE,
            TranslationsManager.getText(BUTTON_CLOSE_TITLE, context)) { _, _ ->
            presenter?.onPressedOkayAlertChoice()}

        builder.setOnShowListener {
            val color = ThemeManager.getInstance().theme.primaryTintColor
            builder.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(color)
            builder.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color)
        }

        builder.show()
    }

    override fun progressWithDisable(isShow: Boolean) {
        // The page stays visible but stops taking input, while the themed overlay dims it and the
        // spinner runs on top.
        if (isShow) {
            paymentPageWeb?.isEnabled = false
            progressBar?.visibility = View.VISIBLE
            disableView?.visibility = View.VISIBLE
        } else {
            paymentPageWeb?.isEnabled = true
            progressBar?.visibility = View.GONE
            disableView?.visibility = View.GONE
        }
    }

    override fun setCanBack(isCanBack: Boolean) {
        this.isCanBack = isCanBack
    }

    override fun onBack(completion: (isBack: Boolean) -> Unit) {
        // The local flag takes precedence: when it is false, completion gets false without asking
        // the presenter. Otherwise the presenter decides and reports through completion.
        if (!isCanBack) {
            completion.invoke(false)
            return
        }

        presenter?.isCanBack(completion)
    }

    override fun showButtonBack(show: Boolean) {
        buttonNavBack?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun isPresent(): Boolean {
        return isPresent
    }

    override fun setIsPresent(isPresent: Boolean) {
        this.isPresent = isPresent
    }

    override fun setPresenter(presenter: PaymentPageWebPresenter) {
        this.presenter = presenter
    }

    override fun getPresenter(): PaymentPageWebPresenter? {
        return presenter
    }

    private fun setupTheme() {
        paymentPageWeb?.setBackgroundColor(ThemeManager.getInstance().theme.backgroundRedirectViewColor)
        header?.setBackgroundColor(ThemeManager.getInstance().theme.navigationBarColor)
        buttonNavClose?.setColorFilter(ThemeManager.getInstance().theme.navigationBarItemsColor)
        buttonNavBack?.setColorFilter(ThemeManager.getInstance().theme.navigationBarItemsColor)
        val color = ThemeManager.getInstance().theme.primaryTintColor
        progressBar?.indeterminateDrawable?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        awaitingMessage?.setTextColor(ThemeManager.getInstance().theme.textPreloaderRedirectViewColor)
        disableView?.setBackgroundColor(ThemeManager.getInstance().theme.disableBackgroundColor)
    }

    private fun setupAction() {
        buttonNavBack?.setOnClickListener {
            presenter?.onBackPressed()
        }
        buttonNavClose?.setOnClickListener {
            presenter?.onClosePressed()
        }
    }

    private fun setupOutlets() {
        paymentPageWeb = activity.findViewById(R.id.ecmp_wv_paymentpage)
        header = activity.findViewById(R.id.ecmp_header)
        buttonNavClose = activity.findViewById(R.id.ecmp_button_nav_close)
        buttonNavBack = activity.findViewById(R.id.ecmp_button_nav_back)
        progressBar = activity.findViewById(R.id.ecmp_progress_bar)
        awaitingMessage = activity.findViewById(R.id.ecmp_awaiting_message)
        disableView = activity.findViewById(R.id.ecmp_background_disable)
    }

    private fun setupWebview() {
        // JavaScript must be on for both the injected listener script and the bound interface.
        // bind runs before any page loads, so the first page can already reach "Android".
        paymentPageWeb?.settings?.javaScriptEnabled = true
        paymentPageWeb?.bind()
        paymentPageWeb?.settings?.domStorageEnabled = true

        paymentPageWeb?.webViewClient = object : WebViewClient() {
            // Both overloads load every navigation in this same WebView instead of handing it to
            // another app. The String overload serves older API levels that only call that one.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                view.loadUrl(request.url.toString())
                return true
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // The host is refreshed at the start and at the end of each load, so events that
                // arrive while another origin is loading are rejected.
                currentHost = Uri.parse(url).host
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String) {
                currentHost = Uri.parse(url).host
                presenter?.onFinishedLoadPage()
                // The script is injected on every finish because listeners added to a document do
                // not survive a navigation to a new one.
                paymentPageWeb?.evaluateJavascript(getScript(), null)
            }
        }
    }

    // Exposes page events to the presenter as the JS object "Android"
    private fun WebView.bind() {
        // The name "Android" must match the object that the script built in getEventListenerForJS
        // calls.
        this.addJavascriptInterface(object : Any() {
            @JavascriptInterface
            fun onEvent(typeEvent: String) {
                // The volatile field is read once, so the null check and the comparison see the
                // same value.
                val host = currentHost
                if (host == null || host != pageHost) return
                // The raw event string is passed on, not a TypeEvent.
                presenter?.onEventPP(typeEvent)
            }
        }, "Android")
    }

    private fun getScript(): String {
        // One addEventListener statement is added per TypeEvent, so the result holds five
        // statements, one of them for the empty name.
        var script = ""
        TypeEvent.values().forEach {
            script += getEventListenerForJS(it)
        }
        return script
    }

    private fun getEventListenerForJS(type: TypeEvent): String {
        // For SUCCESS this gives document.addEventListener('epframe.flow.complete_success', () =>
        // { Android.onEvent('epframe.flow.complete_success') } );
        return "document.addEventListener('${type.event}', () => { Android.onEvent('${type.event}') } );"
    }
}
