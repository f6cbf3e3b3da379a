/*
 * Drives the saved-card payment screen, where the user only types the CVV of a stored card or
 * token before paying. presentPaymentUI inflates the layout, binds the views, applies theme and
 * translations, wires the pay and navigation buttons, then builds the custom numeric keyboard and
 * restores any in-progress or cascade state. The CVV is kept in cvvText, so a rebuilt screen gets
 * the typed digits back. The pay button sends the CVV as a token or saved-card entity through the
 * base class pay call. After a cascade, the next press runs the cascade flow before falling back
 * to the normal payment path.
 */
package com.weldaza.sdk.components.presenters.paymenttype.savedcard

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.weldaza.sdk.ECMPAdditionalField
import com.weldaza.sdk.ECMPPaymentInfo
import com.weldaza.sdk.R
import com.weldaza.sdk.components.EcmpUtils
import com.weldaza.sdk.components.ThemeManager
import com.weldaza.sdk.components.customelements.ECMPPayButton
import com.weldaza.sdk.components.interfaces.PaymentTypePresenterInterface
import com.weldaza.sdk.components.keyboard.keyboard.CustomKeyboardView
import com.weldaza.sdk.components.presenters.PaymentTypePresenterBase
import com.weldaza.sdk.components.presenters.PaymentTypePresenterSetupObject
import com.weldaza.sdk.components.presenters.paymenttype.card.AbsTextWatcher
import com.weldaza.sdk.components.tranlsation.TranslationsManager
import com.weldaza.sdk.entities.card.CardEntityBase
import com.weldaza.sdk.entities.card.CardSavedEntity
import com.weldaza.sdk.entities.card.CardTokenEntity
import com.weldaza.sdk.entities.init.SavedAccountEntity

/**
 * Rendering and business logic for the saved card payment screen.
 */
class SavedCardPayPresenter : PaymentTypePresenterBase, PaymentTypePresenterInterface {

    /**
     * Fixed at construction; decides both whether the back button is visible and what
     * canProceedBackPress reports.
     */
    private val showBackButton: Boolean

    /**
     * button for going back from the card view
     */
    private var buttonBack: ImageButton? = null

    /**
     * item representing the chosen card
     */
    private var textViewItemTitle: TextView? = null

    /**
     * image view of the system of the chosen card
     */
    private var imageViewItemImg: ImageView? = null

    /**
     * cards heading
     */
    private var textViewHeading: TextView? = null

    /**
     * blank text field that takes the focus while a payment is in progress
     */
    private var editTextBlank: EditText? = null

    /**
     * text field for inputting the CVV code
     */
    private var editTextCVV: EditText? = null

    /**
     * background layout
     */
    private var layoutBackground: LinearLayout? = null

    /**
     * text view warning that should be shown in case of cascading
     */
    private var cascadeInfoTV: TextView? = null

    /**
     * hold cvv field value
     */
    private var cvvText: String = ""

    /**
     * Translation keys for the heading and the CVV field hint, resolved through
     * TranslationsManager in setupTranslations.
     */
    private val TITLE_ENTER_CVV = "title_enter_cvv"
    private val TITLE_CVV = "title_cvv"

    /**
     * The only constructor, so every instance fixes back-button behaviour up front and cannot
     * change it later.
     */
    constructor(showBackButton: Boolean) {
        this.showBackButton = showBackButton
    }

    /**
     * Rebuilds the whole screen on every call and can run again on the same instance, so view
     * fields are reassigned each time while cvvText, inProgress and the cascade flag survive
     * between builds.
     */
    override fun presentPaymentUI(setupObject: PaymentTypePresenterSetupObject) {
        super.presentPaymentUI(setupObject)

        this.savedAccountEntity = setupObject.account
        this.paymentInfo = setupObject.paymentData
        this.callback = setupObject.callbacks
        this.apiURL = setupObject.apiURL
        this.socketURL = setupObject.socketURL
        this.sid = setupObject.sid
        //setup
        this.activity.setContentView(R.layout.ecmp_saved_card_pay_layout)
        // Outlets must be bound first, because the theme, action and pay-button steps below
        // dereference the view fields with !!.
        setupOutlets(this.activity)
        setupTheme(this.activity)
        setupTranslations(this.activity)
        setupMaximumWidth(this.activity)
        setupActions(this.activity)

        if (this.savedAccountEntity != null) {
            this.setupUI(this.savedAccountEntity!!)
        }
        setupPayButton()
        setupActions(this.activity)

        // Required CVV length comes from the saved card number; with no saved account it stays 0,
        // and the length filter then accepts no characters.
        var length = 0
        if (this.savedAccountEntity != null) {
            length = EcmpUtils.getCVVLengthFor(this.savedAccountEntity!!.number)
        }
        // Assigning a new array replaces any filters the layout already set on the field, so only
        // this length limit applies.
        this.editTextCVV!!.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(length))
        this.editTextCVV!!.addTextChangedListener(object : AbsTextWatcher() {
            // Stores every edit in cvvText so a rebuild can restore it, and enables pay only at
            // the exact length: with a length of 3, "12" keeps the button disabled and "123"
            // enables it.
            override fun afterTextChanged(editable: Editable) {
                super.afterTextChanged(editable)

                cvvText = editable.toString()

                payButton!!.setDisable(editable.length != length)
            }
        })
        // Set after the watcher is registered, so restoring the saved CVV also runs the watcher
        // and sets the pay button state for the restored text.
        this.editTextCVV!!.setText(cvvText)
        this.editTextCVV!!.setTransformationMethod(PasswordTransformationMethod.getInstance())
        this.imageViewMask!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The cursor position is saved because replacing the transformation method can
                // move the selection; setSelection restores it afterwards.
                var index = editTextCVV!!.selectionStart
                // An identity check works here because PasswordTransformationMethod.getInstance
                // returns a shared instance, the same one assigned on the line that masks the
                // field.
                if (editTextCVV!!.transformationMethod === PasswordTransformationMethod.getInstance()) {
                    editTextCVV!!.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    imageViewMask!!.setImageResource(R.drawable.ecmp_cvv_open)
                } else {
                    editTextCVV!!.transformationMethod = PasswordTransformationMethod.getInstance()
                    imageViewMask!!.setImageResource(R.drawable.ecmp_cvv)
                }

                editTextCVV!!.setSelection(index)
            }
        })

        // Runs before the progress check, so disableUI below locks this layout's keyboard and not
        // the one of a layout already replaced (or a null one on the first build).
        setupCustomKeyboards(this.activity)
        // When a payment is still running, focus moves to the blank field so the CVV field loses
        // it, and the whole screen is locked with the button in its loading state.
        if (this.inProgress) {
            this.editTextBlank!!.requestFocus()
            this.disableUI(true)
            this.payButton!!.showLoading(true)
        }
        if (this.cascadeInfoTV != null) {
            if (this.isWasCascading) {
                this.cascadeInfoTV!!.visibility = View.VISIBLE
            } else {
                this.cascadeInfoTV!!.visibility = View.GONE
            }
        }
        // Keeps the cascade retry title after a rebuild, overriding the title that setupPayButton
        // set above.
        if (this.isWasCascading) {
            if (this.payButton != null) {
                this.payButton!!.setTitle(TranslationsManager.getText("cascade_payment_button", getActivity()))
            }
        }
    }

    /**
     * Calls that use ?. or null checks skip views missing from the layout, so the same theme pass
     * works on layout variants.
     */
    override fun setupTheme(activity: Activity) {
        super.setupTheme(activity)
        if (this.textViewItemTitle != null) {
            this.textViewItemTitle!!.setTextColor(ThemeManager.getInstance().theme.fieldTextColor)
        }

        val layoutMask = activity.findViewById<View>(R.id.layoutMask)
        layoutMask?.setBackgroundColor(ThemeManager.getInstance().theme.modalBackgroundColor)

        if (this.layoutCard != null) {
            // The card background must be a GradientDrawable; the stroke is 1 dp turned into
            // pixels, for example a density of 2.75 gives Math.round(2.75) = 3 px.
            val drawable = this.layoutCard!!.background as GradientDrawable
            drawable.setStroke(Math.round(1 * this.activity.resources.displayMetrics.density), ThemeManager.getInstance().theme.primaryTintColor)
            drawable.setColor(ThemeManager.getInstance().theme.fieldBackgroundColor)
            this.layoutCard!!.background = drawable
        }

        var editTextCVV = this.editTextCVV
        if (editTextCVV != null) {
            editTextCVV.setTextColor(ThemeManager.getInstance().theme.fieldTextColor)
            this.editTextCVV!!.setHintTextColor(ThemeManager.getInstance().theme.fieldPlaceholderTextColor)
        }

        if (this.imageViewMask != null) {
            this.imageViewMask!!.setColorFilter(ThemeManager.getInstance().theme.fieldImageTintColor)
        }

        //info icon coloring
        activity.findViewById<ImageView>(R.id.paymentInformationButton)?.setColorFilter(ThemeManager.getInstance().theme.menuTextColor)

        //cascade text coloring
        activity.findViewById<TextView>(R.id.ecmp_tv_cascade_info).setTextColor(ThemeManager.getInstance().theme.fieldUnderlineErrorColor)
    }

    /**
     * Texts are resolved with the application context and not the activity, and each view is
     * looked up directly, so this step does not depend on setupOutlets.
     */
    override fun setupTranslations(activity: Activity) {

        val context = activity.applicationContext

        val textViewHeading = activity.findViewById<TextView>(R.id.textViewHeading)
        textViewHeading?.text = TranslationsManager.getText(TITLE_ENTER_CVV, context)

        val editTextCVV = activity.findViewById<EditText>(R.id.editTextCVV)
        editTextCVV?.hint = TranslationsManager.getText(TITLE_CVV, context)

        //setup the text for cascade warning description
        activity.findViewById<TextView>(R.id.ecmp_tv_cascade_info)?.text = TranslationsManager.getText("cascade_error", context)
    }

    /**
     * Requires setupOutlets and setupCustomKeyboards to have run, because the card, back button,
     * heading and keyboard are dereferenced with !!; only the mask icon is null-checked.
     */
    override fun disableUI(disable: Boolean) {

        super.disableUI(disable)

        if (disable) {
            // Disabling dims the controls to half opacity and turns off their input; the else
            // branch restores full opacity and input, so both branches must keep the same set of
            // views.
            this.layoutCard!!.alpha = 0.5f
            this.buttonBack!!.alpha = 0.5f
            this.textViewHeading!!.alpha = 0.5f

            this.layoutCard!!.isEnabled = false
            this.buttonBack!!.isEnabled = false

            this.keyboard!!.setActive(false)
            this.editTextCVV!!.isEnabled = false
            if (imageViewMask != null) {
                this.imageViewMask!!.setEnabled(false)
            }

        } else {
            this.layoutCard!!.alpha = 1f
            this.buttonBack!!.alpha = 1f
            this.textViewHeading!!.alpha = 1f

            this.layoutCard!!.isEnabled = true
            this.buttonBack!!.isEnabled = true

            this.keyboard!!.setActive(true)
            this.editTextCVV!!.isEnabled = true
            if (imageViewMask != null) {
                this.imageViewMask!!.setEnabled(true)
            }
        }
    }

    /**
     * Back presses are allowed only when the screen was built with a back button.
     */
    override fun canProceedBackPress(): Boolean {
        return showBackButton
    }

    /**
     * After the base handling, the extra fields the user filled in are sent for clarification
     * through submitForClarification.
     */
    override fun submitClarification(additionalFields: Array<ECMPAdditionalField>) {
        super.submitClarification(additionalFields)

        this.submitForClarification(additionalFields)

    }

    /**
     * The UI is locked before the request starts, so the CVV cannot change while it is sent.
     */
    override fun proceedWithPayment() {
        this.disableUI(true)

        val cardEntityBase: CardEntityBase
        // A payment token, when present, takes priority over the saved account id; either way the
        // CVV is read from the field at the moment of submission.
        if (this.paymentInfo!!.token != null) {
            cardEntityBase = CardTokenEntity(this.editTextCVV!!.text.toString(), this.paymentInfo!!.token)
        } else {
            cardEntityBase = CardSavedEntity(this.editTextCVV!!.text.toString(), savedAccountEntity!!.id)
        }
        this.pay(cardEntityBase)
    }

    /**
     * Called when the payment has to be retried by cascade: it sets the flag that reroutes the
     * next pay press into cascadeFlow, shows the warning, ends the loading state and renames the
     * button.
     */
    override fun onCascadeProceed() {
        this.setIsWasCascading(true)

        if (this.cascadeInfoTV != null) {
            this.cascadeInfoTV!!.visibility = View.VISIBLE
        }

        this.inProgress = false
        if (this.payButton != null) {
            this.payButton!!.showLoading(false)
        }
        if (this.payButton != null) {
            this.payButton!!.setTitle(TranslationsManager.getText("cascade_payment_button", getActivity()))
        }
    }

    /* Private */

    /**
     * custom keyboard view
     */
    private var keyboard: CustomKeyboardView? = null

    /**
     * is custom keyboard was initialise at least once
     */
    private var keyboardCreated = false

    /**
     * Eye icon that switches the CVV field between masked and plain text.
     */
    private var imageViewMask: ImageView? = null

    /**
     * Container of the chosen card; its background is restyled in setupTheme and it is dimmed and
     * disabled in disableUI.
     */
    private var layoutCard: RelativeLayout? = null

    /**
     * Binds the views of the freshly inflated layout; a missing view leaves its field null, which
     * later !! uses do not tolerate.
     */
    private fun setupOutlets(activity: Activity) {
        this.buttonBack = findViewById(R.id.buttonBack) as ImageButton?
        this.layoutCard = findViewById(R.id.layoutCard) as RelativeLayout?
        this.editTextCVV = findViewById(R.id.editTextCVV) as EditText?
        this.editTextBlank = findViewById(R.id.editTextBlank) as EditText?
        this.payButton = findViewById(R.id.ecmp_buttonPay) as ECMPPayButton?
        this.imageViewMask = findViewById(R.id.imageViewMask) as ImageView?
        this.textViewItemTitle = findViewById(R.id.textViewItemTitle) as TextView?
        this.imageViewItemImg = findViewById(R.id.imageViewItemImg) as ImageView?
        this.textViewHeading = findViewById(R.id.textViewHeading) as TextView?
        this.cascadeInfoTV = findViewById(R.id.ecmp_tv_cascade_info) as TextView?
        this.layoutBackground = findViewById(R.id.layoutBackground) as LinearLayout?
    }

    /**
     * Uses the in-app numeric keyboard for the CVV field instead of the system one; it must run
     * after setupOutlets because editTextCVV is dereferenced with !!.
     */
    private fun setupCustomKeyboards(activity: Activity) {

        this.keyboard = activity.findViewById(R.id.customKeyboardView)
        this.keyboard?.setShowDoneButton(false)

        this.keyboard?.registerEditText(CustomKeyboardView.KeyboardType.NUMBER, this.editTextCVV!!)

        this.keyboard?.setCanBeHidden(true)
        this.keyboard?.setColor(ThemeManager.getInstance().theme.modalBackgroundColor)

        this.keyboard?.setAlwaysShow(false)

        activity.window.setSoftInputMode(3)
        // Focus is cleared first and taken back only while a payment is in progress, so an idle
        // rebuild does not leave stale focus.
        this.editTextCVV!!.clearFocus()
        if (this.inProgress) {
            this.editTextCVV!!.requestFocus()
        }

        //open the keyboard after a short delay on API 28+ or when it was already created before
        if (Build.VERSION.SDK_INT >= 28 || this.keyboardCreated) {
            // Opening is posted with a 30 ms delay and only when the keyboard is collapsed;
            // because keyboardCreated is set below, every build after the first takes this path on
            // any API level.
            if (this.keyboard != null && !this.keyboard!!.isExpanded()) {
                val handler = Handler()
                handler.postDelayed(object : Runnable {
                    override fun run() {
                        editTextCVV!!.requestFocus()
                        keyboard?.triggerKeyboard()
                    }
                }, 30)
            }
        }

        this.keyboardCreated = true
    }

    /**
     * Init back and close button actions.
     */
    private fun setupActions(activity: Activity) {
        super.setupAction(activity)

        this.buttonBack!!.visibility = if (this.showBackButton) View.VISIBLE else View.GONE
        this.buttonBack!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                callback!!.onBackPressed()
            }
        })

        //Close button
        activity.findViewById<View>(R.id.buttonClose).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The progress flag is cleared before the callback, so the screen is no longer
                // treated as busy once closing begins.
                inProgress = false

                callback!!.onClosePressed()
            }
        })
    }

    /**
     * Shows the formatted number and the card system logo of the saved card.
     */
    private fun setupUI(account: SavedAccountEntity) {

        this.textViewItemTitle!!.text = account.numberFormatted

        val showLightAPSLogosOnSelection = ThemeManager.getInstance().theme.showLightAPSLogosOnSelection
        this.imageViewItemImg!!.setImageResource(account.getCardImgID(showLightAPSLogosOnSelection))

    }

    /**
     * Titles are set first, then amount and currency, then the press handler.
     */
    private fun setupPayButton() {
        this.setupTranslationPayButton()

        this.payButton!!.setSumAndCurrency(this.paymentInfo!!.paymentAmount, this.paymentInfo!!.paymentCurrency)
        this.payButton!!.setPayButtonListener(object : ECMPPayButton.ECMPPayButtonListener {
            // Order of checks: a pending cascade comes first, then the callback's request for
            // additional fields, and only then a direct payment.
            override fun onPayPress() {
                if (isWasCascading) {
                    cascadeFlow()
                } else if (callback!!.needToShowAdditionalFields()) {
                    callback!!.showAdditionalFields()
                } else {
                    proceedWithPayment()
                }
            }
        })
    }

    /**
     * Verify and Tokenize get their own title and loading title and return early; every other
     * action type, or none at all, falls through to the amount-based title with the pay loading
     * text.
     */
    private fun setupTranslationPayButton() {
        val appContext = this.getActivity().applicationContext;
        val actionType = this.paymentInfo!!.actionType
        if (actionType != null) {
            when (actionType) {
                ECMPPaymentInfo.ActionType.Verify -> {
                    this.payButton!!.setTitle(TranslationsManager.getText(TITLE_BUTTON_AUTH, appContext))
                    this.payButton!!.setTitleLoading(TranslationsManager.getText(TITLE_BUTTON_AUTH_LOADING, appContext))
                    return
                }
                ECMPPaymentInfo.ActionType.Tokenize -> {
                    this.payButton!!.setTitle(TranslationsManager.getText(TITLE_BUTTON_TOKENIZE, appContext))
                    this.payButton!!.setTitleLoading(TranslationsManager.getText(TITLE_BUTTON_TOKENIZE_LOADING, appContext))
                    return
                }
                else -> {
                }
            }
        }

        this.payButton!!.setSumAndCurrency(this.paymentInfo!!.paymentAmount, this.paymentInfo!!.paymentCurrency)
        this.payButton!!.setTitleLoading(TranslationsManager.getText(TITLE_BUTTON_PAY_LOADING, appContext))
    }

    /**
     * Hides the warning, shows loading, turns 3-D Secure display off and polls for the result,
     * then clears the cascade flag so the next press takes the normal path.
     */
    private fun cascadeFlow() {
        if (this.cascadeInfoTV != null) {
            this.cascadeInfoTV!!.visibility = View.GONE
        }

        if (this.payButton != null) {
            this.payButton!!.showLoading(true)
        }
        this.setIs3dsShow(false)
        this.startCheckingResult()
        this.setIsWasCascading(false)
    }

    /**
     * The CVV is the only field typed on this screen, so recognised card data is ignored.
     */
    override fun setupRecognizedFields(pan: String, month: Int, year: Int) {
        //no need to do anything here
    }

    /**
     * Translation keys for the pay button; the authorize and tokenize keys hold the same strings
     * under two names each.
     */
    companion object {

        private const val BUTTON_AUTH = "button_authorize"
        private const val BUTTON_TOKENIZE = "button_tokenize"
        private const val TITLE_BUTTON_TOKENIZE = "button_tokenize"
        private const val TITLE_BUTTON_TOKENIZE_LOADING = "button_tokenize_loading"
        private const val TITLE_BUTTON_AUTH = "button_authorize"
        private const val TITLE_BUTTON_AUTH_LOADING = "button_authorize_loading"
        private const val TITLE_BUTTON_PAY_LOADING = "button_pay_loading"
    }


}
