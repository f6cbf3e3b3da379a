package com.weldaza.sdk.components.presenters.paymenttype.card

import android.app.Activity
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.weldaza.sdk.ECMPAdditionalField
import com.weldaza.sdk.R
import com.weldaza.sdk.components.ThemeManager
import com.weldaza.sdk.components.interfaces.PaymentTypePresenterInterface
import com.weldaza.sdk.components.presenters.PaymentTypePresenterBase
import com.weldaza.sdk.components.presenters.PaymentTypePresenterSetupObject
import com.weldaza.sdk.components.tranlsation.TranslationsManager
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethodHelper
import com.weldaza.sdk.entities.status.PaymentEntity

/**
 * Resumes a card payment that was already under way, picking the next step from the status held in
 * paymentEntity. With a null entity only the waiting screen is shown and no check starts.
 */
class RecoveryProcessCardPresenter(private val paymentEntity: PaymentEntity?) : PaymentTypePresenterBase(),
    PaymentTypePresenterInterface {

    companion object {
        private const val TITLE_TEXT_PAYMENT_IN_PROGRESS = "title_text_payment_in_progress"
    }

    private var progressBar: ProgressBar? = null
    var showSaveCardOption = false

    /**
     * Code section
     */

    override fun presentPaymentUI(setupObject: PaymentTypePresenterSetupObject) {
        super.presentPaymentUI(setupObject)
        apiURL = setupObject.apiURL
        socketURL = setupObject.socketURL
        sid = setupObject.sid
        // Throws if the setup object carries no save-card flag, so every caller must set it.
        showSaveCardOption = setupObject.showSaveCardOption!!
        paymentInfo = setupObject.paymentData
        callback = setupObject.callbacks
        with(activity) {
            // Layout has to be inflated before the lookups below, or every findViewById returns
            // null.
            setContentView(R.layout.ecmp_recovery_3ds_layout)
            progressBar = this@RecoveryProcessCardPresenter.findViewById(R.id.progressBar)
            progressBar?.visibility = View.VISIBLE
            setupTheme(this)
            setupTranslations(this)
        }
        setupComponentUI()
        paymentEntity?.let {
            // The inProgress guard stops a second presentPaymentUI call from starting the status
            // check twice. isRecovery must be non-null here, the same as showSaveCardOption.
            if (setupObject.isRecovery!! && !inProgress) {
                inProgress = true
                showPaymentProcess(it.status)
            }
        }

        // Closing clears inProgress before cancelling, so a later presentPaymentUI can resume
        // again.
        activity.findViewById<View>(R.id.buttonCloseNavigation).setOnClickListener {
            inProgress = false
            cancel()
            callback!!.onClosePressed()
        }
    }

    private fun setupComponentUI() {
        findViewById<TextView>(R.id.awaitingMessage)?.let {
            it.text = TranslationsManager.getText(TITLE_TEXT_PAYMENT_IN_PROGRESS, activity.applicationContext)
        }
    }

    /**
     * Any status not listed, final states included, leaves the screen waiting with nothing
     * started.
     */
    private fun showPaymentProcess(status: PaymentEntity.Status) {
        when (status) {
            PaymentEntity.Status.AWAITING_3DS_RESULT -> {
                web3dsFlow()
            }

            PaymentEntity.Status.AWAITING_CLARIFICATION -> {
                // The entity is non-null here, since this is only reached from inside
                // paymentEntity?.let.
                callback!!.paymentNeedsClarification(paymentEntity!!.clarificationEntities)
            }

            PaymentEntity.Status.PROCESSING -> {
                handleAPSFlow()
            }

            else -> {}
        }
    }

    /**
     * APS and plain card payments both poll for the result; they differ only by method.
     */
    private fun handleAPSFlow() {
        if (SDKSupportedPaymentMethodHelper.isAPS(
                SDKSupportedPaymentMethodHelper.getSDKSupportedPaymentMethod(paymentEntity!!.method)
            )
        ) {
            noRedirectAPSFlow()
        } else {
            cardFLow()
        }
    }

    private fun web3dsFlow() {
        // The 3DS page is marked as hidden before polling, so the result check is not treated as
        // waiting on an open 3DS view.
        setIs3dsShow(false)
        startCheckingResult()
    }

    private fun cardFLow() {
        startCheckingResult()
    }

    private fun noRedirectAPSFlow() {
        startCheckingResult()
    }

    /**
     * Theme Section
     */

    override fun setupTheme(activity: Activity) {
        super.setupTheme(activity)
        val progressBar: ProgressBar? = activity.findViewById(R.id.progressBar)
        if (progressBar != null) {
            // MULTIPLY tints the spinner's own drawable, so its shape and alpha stay the same.
            progressBar.indeterminateDrawable
                .setColorFilter(
                    ThemeManager.getInstance().theme.primaryTintColor,
                    PorterDuff.Mode.MULTIPLY
                )
        }
        activity.findViewById<ImageView>(R.id.buttonCloseNavigation)?.let {
            it.setColorFilter(ThemeManager.getInstance().theme.navigationBarItemsColor)
        }
        findViewById<View>(R.id.header)?.let {
            it.setBackgroundColor(ThemeManager.getInstance().theme.navigationBarColor)
        }
    }

    /**
     * Overrides
     */

    override fun canProceedBackPress(): Boolean {
        return super.canProceedBackPress()
    }

    override fun startCheckingResult() {
        super.startCheckingResult()
    }

    override fun submitClarification(additionalFields: Array<out ECMPAdditionalField>) {
        super.submitClarification(additionalFields)
        submitForClarification(additionalFields)
    }

    /**
     * Same sequence as web3dsFlow: hide 3DS, then poll.
     */
    override fun onCascadeProceed() {
        setIs3dsShow(false)
        startCheckingResult()
    }

    override fun setupRecognizedFields(pan: String, month: Int, year: Int) {
        super.setupRecognizedFields(pan, month, year)
    }

    override fun proceedWithPayment() {
        super.proceedWithPayment()
    }

    override fun cancel() {
        super.cancel()
    }

    override fun is3dsShow(): Boolean {
        return super.is3dsShow()
    }

    override fun setIs3dsShow(isShow: Boolean) {
        super.setIs3dsShow(isShow)
    }

    override fun isPresenting(): Boolean {
        return super.isPresenting()
    }

}
