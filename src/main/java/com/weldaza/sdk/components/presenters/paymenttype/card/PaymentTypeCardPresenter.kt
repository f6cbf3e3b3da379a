/*
 * Builds and drives the card-entry payment screen. presentPaymentUI copies the setup values and
 * keeps only the server card types that match the requested logos. It then inflates the layout and
 * runs a fixed sequence of PaymentTypeCardPresenterSetup and PaymentTypeCardPresenterActions
 * helpers, which reach into this presenter's internal view and field references. The string fields
 * carry entered data across a rebuild: handleStateRestore writes them into the views once and then
 * empties them. A pay press takes the cascade flow, the additional-fields flow, or
 * proceedWithPayment, which validates through cardHelper, builds a CardEntity, disables the UI and
 * calls pay.
 */
package com.weldaza.sdk.components.presenters.paymenttype.card

import android.app.Activity
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Switch
import android.widget.TextView
import com.weldaza.sdk.ECMPAdditionalField
import com.weldaza.sdk.ECMPPaymentInfo
import com.weldaza.sdk.R
import com.weldaza.sdk.components.EcmpUtils
import com.weldaza.sdk.components.ServerCardTypeManager
import com.weldaza.sdk.components.ThemeManager
import com.weldaza.sdk.components.customelements.ECMPPayButton
import com.weldaza.sdk.components.interfaces.PaymentTypePresenterCallbacks
import com.weldaza.sdk.components.interfaces.PaymentTypePresenterInterface
import com.weldaza.sdk.components.keyboard.keyboard.CustomKeyboardView
import com.weldaza.sdk.components.presenters.ECPBasePresenter
import com.weldaza.sdk.components.presenters.PaymentTypePresenterBase
import com.weldaza.sdk.components.presenters.PaymentTypePresenterSetupObject
import com.weldaza.sdk.components.tranlsation.TranslationsManager
import com.weldaza.sdk.entities.card.CardEntity

/**
 * showBackButton is a var because onCascadeProceed turns it off, and canProceedBackPress reads it
 * to decide whether back may leave the screen.
 */
class PaymentTypeCardPresenter(
        private var showBackButton: Boolean
) : PaymentTypePresenterBase(), PaymentTypePresenterInterface {

    /// UI
    internal var imgViewBack: ImageView? = null
    private var scrollViewContainer: ScrollView? = null
    internal var keyboard: CustomKeyboardView? = null
    /// Card Relative layout
    internal var ecmp_card: RelativeLayout? = null

    internal var cardCvv: EditText? = null
    internal var cardPan: EditText? = null
    internal var cardDate: TextView? = null
    internal var cardHolder: EditText? = null

    internal var textViewTitle: TextView? = null
    internal var relativeLayoutExpiry: RelativeLayout? = null
    internal var relativeLayoutCVV: RelativeLayout? = null
    internal var cardPanIcon: ImageView? = null
    internal var switchSaveCard: Switch? = null
    internal var layoutSaveCards: LinearLayout? = null
    internal var imageViewCvv: ImageView? = null

    internal var cascadeInfoTV: TextView? = null

    internal var viewBottomCVV: View? = null
    internal var viewBottomHolder: View? = null
    internal var viewBottomPan: View? = null

    private var buttonInformation: ImageView? = null

    /**
     * Taken from the payment data in presentPaymentUI; Verify and Tokenize hide the information
     * button in setupTheme.
     */
    private var actionType: ECMPPaymentInfo.ActionType? = null

    internal var imageViewCamera: ImageView? = null
    internal var imageViewInfo: ImageView? = null

    internal var errorCVV: TextView? = null
    internal var errorCardNumber: TextView? = null
    internal var errorHolder: TextView? = null

    internal var layoutCardViewTypes: LinearLayout? = null
    internal var cardTypeManager: ServerCardTypeManager? = null
    internal var linearLayoutMaximumWidth: LinearLayout? = null

    /**
     * Stays 0 until presentPaymentUI reads the display density; it is then passed to the keyboard,
     * card-type and recognized-field setup.
     */
    private var density = 0F

    //State saving and restoring
    internal var yearSelected: String
    /**
     * The card date is drawn as month + "/" + year.substring(2), so the year must have at least
     * two characters, e.g. month "08" and year "2027" show "08/27".
     */
    internal var monthSelected: String
    /**
     * pan, holder and cvv are consumed once by handleStateRestore and reset to "", so they hold
     * restored input only until the views are filled.
     */
    internal var pan: String
    internal var holder: String
    internal var cvv: String
    internal var isSaveCard = false
    internal var cardHelper: CardHelper? = null
    internal var showSaveCardOption = false

    /**
     * All five strings start empty, so a fresh screen gets blank fields and handleStateRestore
     * skips the date.
     */
    init {
        yearSelected = ""
        monthSelected = ""
        pan = ""
        holder = ""
        cvv = ""
    }

    enum class BottomViewType{
        ERROR,
        EDIT,
        DEFAULT
    }

    /**
     * The order matters: outlets need the inflated layout, listeners need the outlets, and
     * restored text is written before setupCard and the validity check.
     */
    override fun presentPaymentUI(setupObject: PaymentTypePresenterSetupObject) {
        super.presentPaymentUI(setupObject)

        this.apiURL = setupObject.apiURL
        this.socketURL = setupObject.socketURL
        this.sid = setupObject.sid
        // Comparing with true maps a null setup value to false.
        this.showSaveCardOption = setupObject.showSaveCardOption == true
        this.paymentInfo = setupObject.paymentData
        this.callback = setupObject.callbacks

        val activity = this.activity
        this.density = activity.resources.displayMetrics.density

        this.actionType = setupObject.paymentData?.actionType

        setupObject.paymentEntity?.let {
            this.setIsWasCascading(it.cascadingWithRedirect == true)
        }

        // Keeps only server definitions whose type code equals the name of a logo card type, e.g.
        // server [VISA, MIR] with logos [VISA] gives a manager over [VISA]. An empty server list
        // leaves cardTypeManager null, but a filter that matches nothing still creates a manager
        // over an empty list.
        setupObject.paymentMethod?.paymentMethod?.cardTypes?.let {
            if (it.isNotEmpty()) {
                val filteredListWithCardDefinitions =
                        setupObject.paymentMethod?.paymentMethod?.cardTypes?.filter { cardTypeDefinition ->
                            setupObject.logoCardTypes.any { pickedCardType ->
                                cardTypeDefinition.type.code == pickedCardType.name
                            }
                        }

                filteredListWithCardDefinitions?.let {
                    cardTypeManager = ServerCardTypeManager(it, true)
                }
            }
        }

        // Must run before setupOutlets, because every findViewById lookup depends on this layout.
        this.activity.setContentView(R.layout.ecmp_activity)

        setupOutlets()
        setupTheme(activity)
        setupTranslations(activity)
        setupMaximumWidth(this.activity)

        // setupActions also calls super.setupAction, so with a null callback none of the click
        // listeners below are attached.
        callback?.let {
            setupActions(it)
        }


        this.paymentInfo?.let {
            PaymentTypeCardPresenterSetup.setupUI(this, showBackButton, it)
        }

        PaymentTypeCardPresenterActions.updateDateField(this)
        handleStateRestore()
        PaymentTypeCardPresenterSetup.setupCard(this)
        setupPayButton()
        PaymentTypeCardPresenterSetup.setupCustomKeyboards(this, density)
        this.paymentInfo?.let {
            PaymentTypeCardPresenterSetup.setupSaveCardButton(this, it)
        }
        PaymentTypeCardPresenterSetup.setupCVVButton(this)
        setupObject.secureLogo?.let {
            PaymentTypeCardPresenterSetup.setupSecureLogo(this, it)
        }
        PaymentTypeCardPresenterSetup.setupCardTypes(this, setupObject.logoCardTypes, density,
                ECPBasePresenter.MAXIMUM_SCREEN_WIDTH)

        // Runs the validity check once after the restored and default values are in the fields.
        cardHelper!!.checkValidityForListener()

        // Recovery fills the fields from the saved payment entity, using "000" as the CVV text.
        // The date takes characters 2–3 of the year, e.g. "2027" gives "27", so the year needs at
        // least four characters. The UI is then locked.
        if (setupObject.isRecovery == true) {
            setupObject.paymentEntity?.let {
                this.pan = it.account.number
                this.holder = it.account.cardHolder
                this.cvv = "000"
                this.cardPan?.setText(pan)
                this.cardHolder?.setText(holder)
                this.cardCvv?.setText(cvv)
                this.cardDate?.text = "${it.account.month}/${it.account.year.subSequence(2, 4)}"
                disableUI(true)
            }
        }
        cascadeInfoTV?.visibility = if (isWasCascading()) View.VISIBLE else View.GONE

        // Returning while cascading tints the camera with the theme's disabled colour and switches
        // the screen to cascade mode through onCascadeProceed.
        if (isWasCascading()) {
            imageViewCamera?.setColorFilter(ThemeManager.getInstance().getTheme().actionButtonDisableBackgroundColor)
            payButton?.setDisable(false)
            onCascadeProceed()
        }
    }

    private fun setupOutlets() {
        payButton = findViewById<ECMPPayButton>(R.id.ecmp_buttonPay)
        scrollViewContainer = findViewById<ScrollView?>(R.id.scrollViewMain)
        buttonInformation = findViewById<ImageView?>(R.id.paymentInformationButton)
        PaymentTypeCardPresenterSetup.setupOutlets(this)
    }

    override fun setupTheme(activity: Activity) {
        super.setupTheme(activity)
        PaymentTypeCardPresenterSetup.setupTheme(this)

        buttonInformation?.let {
            it.setColorFilter(ThemeManager.getInstance().getTheme().navigationBarItemsColor)
            // The information button is hidden for Verify and Tokenize actions.
            if(actionType == ECMPPaymentInfo.ActionType.Verify || actionType == ECMPPaymentInfo.ActionType.Tokenize) {
                it.visibility = View.GONE
            }
        }
        activity.findViewById<TextView?>(R.id.textViewTitle)?.run {
            setTextColor(ThemeManager.getInstance().getTheme().navigationBarItemsColor)
        }
    }

    override fun setupTranslations(activity: Activity) {
        PaymentTypeCardPresenterSetup.setupTranslations(activity)
    }

    /**
     * Forwards a scanned card number and expiry to the setup helper together with the screen
     * density.
     */
    override fun setupRecognizedFields(pan: String, month: Int, year: Int) {
        PaymentTypeCardPresenterSetup.setupRecognizedFields(this, density, pan, month, year)
    }

    private fun setupPayButton() {
        this.payButton?.let { button ->
            this.paymentInfo?.let { paymentInfo ->
                PaymentTypeCardPresenterSetup.setPayButtonTitle(this, button, paymentInfo)
            }
        }
        // While cascading, a press checks the result instead of paying. Otherwise, if the callback
        // asks for additional fields, the card data is saved before they are shown so it survives
        // that step.
        payButton?.setPayButtonListener(object : ECMPPayButton.ECMPPayButtonListener {
            override fun onPayPress() {
                if (isWasCascading()) {
                    cascadeFlow()
                } else {
                    this@PaymentTypeCardPresenter.callback?.let { callback ->
                        if (callback.needToShowAdditionalFields()) {
                            PaymentTypeCardPresenterActions.saveCardData(this@PaymentTypeCardPresenter)
                            callback.showAdditionalFields()
                        } else {
                            proceedWithPayment()
                        }
                    }
                }
            }
        })
    }

    private fun setupActions(callback: PaymentTypePresenterCallbacks) {
        super.setupAction(this.activity)

        // The back icon must have been found by setupOutlets; a missing view throws here.
        imgViewBack!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                callback.onBackPressed()
            }
        })

        activity.findViewById<View>(R.id.buttonCloseNavigation).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Clears the in-progress flag before the close callback runs.
                this@PaymentTypeCardPresenter.inProgress = false
                this@PaymentTypeCardPresenter.callback?.onClosePressed()
            }
        }
        )

        imageViewCamera!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Card scanning is ignored during a cascade or while a payment is running.
                if (!(isWasCascading() || inProgress)) {
                    PaymentTypeCardPresenterActions.showCardScanning(activity)
                }
            }
        }
        )

        PaymentTypeCardPresenterSetup.setupTextWithLink(activity,
                activity.findViewById<TextView>(R.id.textViewPrivacyPolicy), "privacy_policy")
        PaymentTypeCardPresenterSetup.setupTextWithLink(activity,
                activity.findViewById<TextView>(R.id.textViewSavedAccountData), "cof_agreements")

        // Opens the month/year picker and moves focus to the main layout, so no text field keeps
        // focus behind the dialog.
        cardDate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                PaymentTypeCardPresenterActions.displayMonthYearPickerDialogFragment(this@PaymentTypeCardPresenter)
                val layout = activity.findViewById<View>(R.id.cardRelativeLayoutMain)
                layout.requestFocus()
            }
        }
        )

        imageViewInfo?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                PaymentTypeCardPresenterActions.showCVVInfo(activity)
            }
        })

        imageViewCvv?.let {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The cursor position is saved and restored around the transformation swap, so
                    // showing or hiding the CVV does not move the caret.
                    val cvvCursor = cardCvv?.selectionStart ?: 0

                    // Compares against the shared PasswordTransformationMethod instance; any other
                    // method counts as visible, so the next tap masks the CVV.
                    if (cardCvv?.transformationMethod == PasswordTransformationMethod.getInstance()) {
                        cardCvv?.transformationMethod =
                                HideReturnsTransformationMethod.getInstance()
                        imageViewCvv!!.setImageResource(R.drawable.ecmp_cvv_open)
                    } else {
                        cardCvv?.transformationMethod = PasswordTransformationMethod.getInstance()
                        imageViewCvv!!.setImageResource(R.drawable.ecmp_cvv)
                    }

                    cardCvv?.setSelection(cvvCursor)
                }

            }
            )
        }

        // Focus is cleared and then requested in a posted Runnable, so the background takes focus
        // on a later UI-thread pass instead of an input field.
        val container = findViewById<RelativeLayout?>(R.id.layoutBackground)

        if (null != container) {
            container.clearFocus()
            container.post(object : Runnable {
                override fun run() {
                    container.setFocusable(true)
                    container.setFocusableInTouchMode(true)
                    container.requestFocus()
                }

            }
            )
        }
    }

    /**
     * Saves the current card data before the clarification is submitted.
     */
    override fun submitClarification(additionalFields: Array<ECMPAdditionalField>) {
        super.submitClarification(additionalFields)
        PaymentTypeCardPresenterActions.saveCardData(this)
        submitForClarification(additionalFields)
    }

    override fun proceedWithPayment() {
        // An invalid card returns silently; nothing is disabled or sent.
        if (!cardHelper!!.valid()) {
            return
        }

        // Uses the values held by cardHelper, not the restore strings. The year and month become
        // -1 when their text is not a number.
        val cardEntity = CardEntity(
                cardHelper!!.pan,
                getYearSelected(),
                getMonthSelected(),
                cardHelper!!.holder,
                cardHelper!!.cvv,
                switchSaveCard!!.isChecked
        )

        EcmpUtils.hideKeyboard(activity)
        // Collapses an expanded custom keyboard before the UI is locked.
        keyboard?.let {
            if (it.isExpanded()) {
                it.translateLayout()
            }
        }

        disableUI(true)

        pay(cardEntity)
    }

    /**
     * Re-enabling also reruns setupCustomKeyboards for the fields.
     */
    override fun disableUI(disable: Boolean) {
        super.disableUI(disable)
        PaymentTypeCardPresenterActions.disableUI(this, disable)
        if (!disable) {
            PaymentTypeCardPresenterSetup.setupCustomKeyboards(this, density)
        }
    }


    /**
     * Hides and disables back, shows the cascade note, stops the loading state and retitles the
     * pay button; the next pay press then goes to cascadeFlow.
     */
    override fun onCascadeProceed() {
        showBackButton = false
        imgViewBack?.visibility = View.GONE
        setIsWasCascading(true)
        cascadeInfoTV?.visibility = View.VISIBLE
        inProgress = false
        this.payButton?.showLoading(false)
        this.payButton?.setTitle(TranslationsManager.getText("cascade_payment_button", this.activity))

        // Without both parts of the date the field is left as it is.
        if (monthSelected.isBlank() || yearSelected.isBlank()) {
            return
        }

        cardDate?.text = "$monthSelected/${yearSelected.substring(2)}"
    }

    /**
     * The first back press only collapses an expanded keyboard and is consumed. Otherwise back is
     * allowed only while showBackButton is true, which is false after a cascade.
     */
    override fun canProceedBackPress(): Boolean {
        keyboard?.let {
            if (it.isExpanded()) {
                it.translateLayout()
                return false
            }
        }
        return (showBackButton)
    }

    /**
     * Writes the saved values into the views once and then clears them, so a later call cannot
     * restore stale input.
     */
    private fun handleStateRestore() {
        cardPan?.setText(pan)
        cardHolder?.setText(holder)
        cardCvv?.setText(cvv)
        if (monthSelected.isNotBlank() && yearSelected.isNotBlank()) {
            cardDate?.text = "$monthSelected/${yearSelected.substring(2)}"
        }
        switchSaveCard?.isChecked = isSaveCard

        pan = ""
        holder = ""
        cvv = ""
        isSaveCard = false

        // An in-progress payment is shown again as a locked UI with the pay button loading.
        if (inProgress) {
            disableUI(true)
            this.payButton?.showLoading(true)
        }
    }

    /**
     * True for every action type except Tokenize, including when paymentInfo is null.
     */
    internal fun needToValidateCVV(): Boolean {
        return paymentInfo?.actionType != ECMPPaymentInfo.ActionType.Tokenize
    }

    /**
     * Hides the cascade note, shows loading, clears the 3DS flag and starts the result check. It
     * then clears the cascading flag, so the following press takes the normal payment path.
     */
    private fun cascadeFlow() {
        cascadeInfoTV?.visibility = View.GONE
        payButton?.showLoading(true)
        setIs3dsShow(false)
        startCheckingResult()
        setIsWasCascading(false)
    }

    // -1 when no valid year has been picked
    private fun getYearSelected(): Int {
        // For example, "2027" gives 2027, and "" gives -1.
        return yearSelected.toIntOrNull() ?: -1
    }

    // -1 when no valid month has been picked
    private fun getMonthSelected(): Int {
        return monthSelected.toIntOrNull() ?: -1
    }
}
