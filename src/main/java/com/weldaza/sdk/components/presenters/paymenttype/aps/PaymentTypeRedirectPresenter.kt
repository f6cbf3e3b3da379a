/*
 * Runs a redirect-style payment screen. It inflates a web layout, then themes and translates it,
 * and wires its views through PaymentTypeRedirectPresenterSetup. After that it either starts a
 * payment or, on recovery, resumes status polling. proceedWithPayment builds an APS entity for
 * payWithAPS; a successful reply starts the status check task, while an error finishes the
 * activity with result 501. showUrl and loadPage render the page the backend returns, either
 * posting form data or appending a query string. The inherited inProgress flag gates both the
 * start path and the recovery path, and closing the screen clears it.
 */
package com.weldaza.sdk.components.presenters.paymenttype.aps

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.weldaza.sdk.ECMPAdditionalField
import com.weldaza.sdk.R
import com.weldaza.sdk.components.ThemeManager
import com.weldaza.sdk.components.presenters.PaymentMethodHelper
import com.weldaza.sdk.components.presenters.PaymentTypePresenterBase
import com.weldaza.sdk.components.presenters.PaymentTypePresenterSetupObject
import com.weldaza.sdk.components.tranlsation.TranslationsManager
import com.weldaza.sdk.entities.BaseResponse
import com.weldaza.sdk.entities.aps.APSBase
import com.weldaza.sdk.entities.aps.APSEntityHelper
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod
import com.weldaza.sdk.entities.status.Method
import com.google.gson.JsonObject
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class PaymentTypeRedirectPresenter :
    PaymentTypePresenterBase(), PaymentTypeRedirectPresenterSetup.PaymentTypeRedirectPresenterSetupCallbacks {
    private var typeMethod: SDKSupportedPaymentMethod.TypeMethod? = null
    private var paymentId: String? = null
    private var paymentMethod: SDKSupportedPaymentMethod? = null
    /**
     * These views stay null until setupOutlets assigns them. setAwaitingText tolerates null, but
     * showLoadingScreen, showUrl and loadPage assert non-null.
     */
    var textView: TextView? = null
    var progressBar: ProgressBar? = null
    var webView: WebView? = null

    override fun presentPaymentUI(setupObject: PaymentTypePresenterSetupObject) {
        super.presentPaymentUI(setupObject)
        apiURL = setupObject.apiURL
        socketURL = setupObject.socketURL
        sid = setupObject.sid
        paymentInfo = setupObject.paymentData
        callback = setupObject.callbacks
        typeMethod = setupObject.typeMethod
        activity = setupObject.activity
        paymentMethod = setupObject.paymentMethod
        // Throws if the setup object carries no payment data.
        paymentId = paymentInfo!!.getPaymentId()
        paymentInfo = setupObject.paymentData

        // Must run before the theme, translation and outlet steps, since they all look views up in
        // this layout.
        activity.setContentView(R.layout.ecmp_payment_method_web)

        setupTheme(activity)
        setupTranslations(activity)
        setupAction(activity)

        // Outlets must be bound before setAwaitingText below; while textView is null, the text is
        // silently dropped.
        PaymentTypeRedirectPresenterSetup.setupOutlets(this)
        PaymentTypeRedirectPresenterSetup.setupWebView(
            this,
            this as PaymentTypeRedirectPresenterSetup.PaymentTypeRedirectPresenterSetupCallbacks
        )
        PaymentTypeRedirectPresenterSetup.setupButtons(this, callback)

        val text = TranslationsManager.getText(TITLE_TEXT_PAYMENT_IS_PREPARING, activity)
        setAwaitingText(text)

        // Fresh start: extra fields are collected first when the callback asks for them, otherwise
        // the payment goes out now. isRecovery!! throws if the flag was never set.
        if (!inProgress) {
            if (!setupObject.isRecovery!!) {
                if (callback!!.needToShowAdditionalFields()) {
                    callback!!.showAdditionalFields()
                } else {
                    proceedWithPayment()
                }
            }
        }
        // Recovery marks the payment as running and only polls for status, so no second payment is
        // sent.
        if (setupObject.isRecovery!! && !inProgress) {
            inProgress = true
            val textForRecap = TranslationsManager.getText(TITLE_TEXT_PAYMENT_IN_PROGRESS, activity)
            setAwaitingText(textForRecap)
            startCheckUpdateTask()
        }

        activity.findViewById<View>(R.id.buttonCloseNavigation)
            .setOnClickListener(object : View.OnClickListener {
                // Clears the flag before cancelling, so a later presentPaymentUI call can start
                // again.
                override fun onClick(view: View?) {
                    inProgress = false
                    cancel()
                    callback!!.onClosePressed()
                }
            })
    }

    /**
     * Null sid or paymentId become empty strings. If paymentMethod is null, nothing is sent,
     * although inProgress stays true.
     */
    override fun proceedWithPayment() {
        inProgress = true
        val additionalFields = callback!!.getAdditionalFieldsToSend()
        var paymentObject: APSBase? = null
        if (paymentMethod != null) {
            paymentObject = paymentMethod?.let {
                APSEntityHelper.getAPSEntity(
                    sid ?: "",
                    paymentId ?: "",
                    additionalFields,
                    method = it)
            }
        }
        paymentObject?.let { payWithAPS(it) }
    }

    override fun setupTranslations(activity: Activity) {
        super.setupTranslations(activity)
    }

    /**
     * Each view lookup is null-checked, so a layout without one of these views is still themed
     * where possible.
     */
    override fun setupTheme(activity: Activity) {
        super.setupTheme(activity)
        val buttonCloseNavigation = activity.findViewById<ImageView>(R.id.buttonCloseNavigation)
        if (buttonCloseNavigation != null) {
            buttonCloseNavigation.setColorFilter(ThemeManager.getInstance().theme.navigationBarItemsColor)

        }

        val header = findViewById<View>(R.id.header)
        if (header != null) {
            header.setBackgroundColor(ThemeManager.getInstance().theme.navigationBarColor)

        }
        val progressBar = activity.findViewById<ProgressBar>(R.id.progressBar)

        if (progressBar != null) {
            val drawable = progressBar.indeterminateDrawable
            val color: Int = ThemeManager.getInstance().theme.primaryTintColor
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
        // paymentMethod!! relies on presentPaymentUI having assigned it before calling setupTheme.
        val logo = getActivity().findViewById<ImageView>(R.id.imageViewTitle)
        if (logo != null) {
            logo.setImageResource(
                PaymentMethodHelper.getPaymentMethodOnPaymentLogo(
                    paymentMethod!!.method,
                    TranslationsManager.getLanguage(activity as Context)
                )
            )
        }
    }

    private fun setAwaitingText(text: String) {
        if (textView != null) {
            textView!!.setText(text)
        }
    }

    /**
     * After the base handling, control moves to polling the payment status.
     */
    override fun successTask(response: BaseResponse?) {
        super.successTask(response)
        startCheckUpdateTask()
    }

    override fun errorPayTask(errorMessage: String?) {
            val result = Intent()
            result.putExtra("DATA_INTENT_EXTRA_ERROR", errorMessage)
            // The caller receives result code 501, with the message under DATA_INTENT_EXTRA_ERROR.
            activity.setResult(501, result)
            activity.finish()
    }

    override fun showLoadingScreen(keyMessage: String?) {
        progressBar!!.visibility = View.VISIBLE
        // keyMessage is a translation key, not display text.
        setAwaitingText(TranslationsManager.getText(keyMessage, activity.applicationContext))
        textView!!.visibility = View.VISIBLE
        webView!!.visibility = View.GONE
    }

    /**
     * A non-null body goes through loadPage with the method; without a body the URL is loaded as a
     * plain GET.
     */
    override fun showUrl(url: String?, body: JsonObject?, method: Method?) {
        if (body != null) {
            if (!body.isJsonNull()) {
                loadPage(url, body, method)
            } else webView!!.loadUrl(url)
        } else webView!!.loadUrl(url)
    }

    /**
     * Runs the base handling first, then submitForClarification with the same fields.
     */
    override fun submitClarification(additionalFields: Array<ECMPAdditionalField>) {
        super.submitClarification(additionalFields)
        submitForClarification(additionalFields)
    }

    /**
     * Builds the POST body, starting with a fixed Content-Type pair. Example: {"a":"x y","b":1}
     * gives "?Content-Type=application/x-www-form-urlencoded&a=x+y&b=1". Quotes are stripped from
     * the JSON text before encoding, so strings lose their quotes and nested objects keep their
     * braces.
     */
    private fun getDataFormFromJson(json: JsonObject): String {
        val keys: Set<String> = json.keySet()
        val stringBuilder = StringBuilder("?Content-Type=application/x-www-form-urlencoded&")
        for (key in keys) {
            var value: String? = null
            try {
                value = URLEncoder.encode(
                    json[key].toString().replace("\"", ""),
                    "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                // If encoding fails, value stays null and is appended as the text "null".
                e.printStackTrace()
            }
            stringBuilder.append(key).append("=").append(value).append("&")
        }
        // Drops the trailing separator. For an empty object, this removes the prefix's own "&".
        if (stringBuilder.lastIndexOf("&") == stringBuilder.length - 1) {
            stringBuilder.deleteCharAt(stringBuilder.lastIndexOf("&"))
        }
        return stringBuilder.toString()
    }

    /**
     * Same encoding as getDataFormFromJson, but without the Content-Type pair; an empty object
     * yields just "?".
     */
    private fun getDataForURLFromJson(json: JsonObject): String {
        val keys: Set<String> = json.keySet()
        val stringBuilder = StringBuilder("?")
        for (key in keys) {
            var value: String? = null
            try {
                value = URLEncoder.encode(
                    json[key].toString().replace("\"", ""),
                    "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            stringBuilder.append(key).append("=").append(value).append("&")
        }
        if (stringBuilder.lastIndexOf("&") == stringBuilder.length - 1) {
            stringBuilder.deleteCharAt(stringBuilder.lastIndexOf("&"))
        }
        return stringBuilder.toString()
    }

    private fun loadPage(url: String?, bodyFormData: JsonObject, method: Method?) {
        // UNKNOWN and POST are both posted as form bytes; every other method, including null, goes
        // out as a GET with a query string.
        if (Method.UNKNOWN == method) {
            webView!!.postUrl(url, getDataFormFromJson(bodyFormData).toByteArray())
        } else if (Method.POST == method) {
            webView!!.postUrl(url, getDataFormFromJson(bodyFormData).toByteArray())
        } else {
            // The query part starts with "?", which becomes "&" when the url already has a
            // query string.
            val query = getDataForURLFromJson(bodyFormData)
            // Example: "/pay?x=1" with query "?a=2" becomes "/pay?x=1&a=2", while "/pay" becomes
            // "/pay?a=2".
            val url_address: String? =
                if (url?.contains('?') == true) url + query.replaceFirst("?", "&") else url + query
            webView!!.loadUrl(url_address!!)
        }
    }

    /**
     * No action is needed when a page finishes loading.
     */
    override fun onWebViewFinishDownloadingPage() = Unit

    /**
     * These are translation keys passed to TranslationsManager.getText, not display text.
     */
    companion object {
        private const val TITLE_TEXT_PAYMENT_IS_PREPARING = "title_text_payment_is_preparing"
        private const val TITLE_TEXT_PAYMENT_IN_PROGRESS = "title_text_payment_in_progress"
    }

}
