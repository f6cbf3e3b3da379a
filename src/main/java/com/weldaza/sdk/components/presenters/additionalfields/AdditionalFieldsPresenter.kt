/*
 * Builds and runs a screen that collects extra payment fields, then hands them back through
 * AdditionalFieldsPresenterCallbacks when the user submits. present() inflates the layout, stores
 * the per-screen state and themes the header. It then creates the pay button and, for
 * WEBMONEY_CLASSIC, routes the WebMoney account fields to a separate WebMoney sub-view. After that
 * it adds one ECMPAdditionalFieldElement for every remaining field and picks the initial focus.
 * Field edits and WebMoney validity reports both go through checkFieldsForValidity, which enables
 * or disables the pay button. Pressing the button clears focus, locks the UI and passes every
 * field, hidden ones included, to onAdditionalFieldsSubmitPress. lastEditedElement is shared by
 * the focus, scrolling and submit logic, and isDisable stops validity checks once a submit has
 * started.
 */
package com.weldaza.sdk.components.presenters.additionalfields

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.view.ViewTreeObserver.OnScrollChangedListener
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.weldaza.sdk.R
import com.weldaza.sdk.ECMPAdditionalField
import com.weldaza.sdk.ECMPAdditionalFieldEnums
import com.weldaza.sdk.ECMPPaymentInfo
import com.weldaza.sdk.components.ThemeManager
import com.weldaza.sdk.components.customelements.ECMPAdditionalFieldElement
import com.weldaza.sdk.components.customelements.ECMPAdditionalFieldElement.ECMPAdditionalFieldCallback
import com.weldaza.sdk.components.customelements.ECMPPayButton
import com.weldaza.sdk.components.customelements.ECMPPayButton.ECMPPayButtonListener
import com.weldaza.sdk.components.interfaces.AdditionalFieldsPresenterCallbacks
import com.weldaza.sdk.components.presenters.ECPBasePresenter
import com.weldaza.sdk.components.presenters.additionalfields.webmoney.WebMoneyPaymentDataPresenter
import com.weldaza.sdk.components.presenters.additionalfields.webmoney.WebMoneyPaymentDataView
import com.weldaza.sdk.components.presenters.additionalfields.webmoney.WebMoneyPresenter
import com.weldaza.sdk.components.presenters.additionalfields.webmoney.WebMoneyView
import com.weldaza.sdk.components.tasks.convert.ConvertAmountTask
import com.weldaza.sdk.components.tranlsation.TranslationsManager
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod.TypeMethod

import kotlin.math.abs

/**
 * The constructor's paymentInfo supplies the amount and currency shown on the pay button. The
 * paymentInfo argument of present() only feeds the WebMoney sub-view.
 */
internal class AdditionalFieldsPresenter(val paymentInfo: ECMPPaymentInfo): ECPBasePresenter() {
    /**
     * Holds one element per non-hidden field, in the same order as fields. present() replaces it
     * with an empty list each time it runs.
     */
    private var fieldElements: MutableList<ECMPAdditionalFieldElement>? = null
    /**
     * Holds every field given to present(), including those shown by the WebMoney sub-view.
     * checkFieldsForValidity dereferences each entry with !!, so entries must be non-null whenever
     * a check runs.
     */
    private var fields: MutableList<ECMPAdditionalField?>? = null
    private var imgViewBack: ImageView? = null
    private var doneButton: ECMPPayButton? = null

    private var typeMethod: TypeMethod? = null

    /**
     * Set to true by disableUI when a submit starts. While it is true, checkFieldsForValidity
     * returns without touching the button.
     */
    private var isDisable = false
    /**
     * Not used for display here. It is only passed back unchanged with the submitted fields.
     */
    private var isClarification = false

    private var callbacks: AdditionalFieldsPresenterCallbacks? = null

    private val TITLE_REQUIRED_FIELDS = "title_required_fields"
    private val BUTTON_PROCEED = "button_proceed"

    private val BUTTON_PAYMENT_IN_PROGRESS = "button_pay_loading"

    /**
     * Public read, private write; present() sets it to true and setIsPresenting can change it.
     */
    var isPresenting: Boolean = false
        private set

    private var paymentDataContainer: LinearLayout? = null
    private var lastEditedElement: ECMPAdditionalFieldElement? = null
    private var loadingScreen: RelativeLayout? = null
    private var textLoadingScreen: TextView? = null
    private var progressBar: ProgressBar? = null

    // WebMoney
    private var webMoneyPresenter: WebMoneyPresenter? = null
    private var webMoneyView: WebMoneyView? = null

    /**
     * Assigned only while it is still null, so the auto-submit decision from the first WebMoney
     * present is kept for every later present on this instance.
     */
    private var isAutoNeedSubmit: Boolean? = null
    private var apsLogoDrawable: Int? = null

    /**
     * Stays null until the WebMoney presenter reports a result. Because the WebMoney check
     * requires == true, null counts as invalid.
     */
    private var isValidWebMoneyFields: Boolean? = null

    private val MESSAGE_WEBMONEY_WAITING_MESSAGE = "waiting_message"
    private val CONVERT_AMOUNT_DESCRUPTION = "real_amount"

    private var convertAmountTask: ConvertAmountTask? = null

    /**
     * Scroll offset after the last automatic scroll. It is used to skip new scrolls that would
     * land within 10 px of it.
     */
    private var lastScrollPosition = 0

    /**
     * Fields that the WebMoney sub-view renders instead of generic elements. Entries are only ever
     * added, never removed, so they pile up across repeated present() calls.
     */
    private var hiddenFields: MutableList<ECMPAdditionalField>? = mutableListOf()

    init {
        fields = mutableListOf()
        fieldElements = mutableListOf()
    }

    /**
     * When the screen stops being presented, every field drops its focus first, so no input keeps
     * focus while the screen is hidden.
     */
    fun setIsPresenting(presenting: Boolean) {
        if (!presenting) {
            fieldElements!!.forEach {
                it.clearFocusField()
            }
        }
        isPresenting = presenting
    }

    /**
     * Reapplies the maximum-width layout for the new configuration, then gives focus back to the
     * field the user last edited.
     */
    fun onConfigurationChange(newConfig: Configuration? = null) {
        setupMaximumWidth(activity, activity.findViewById(R.id.linearLayoutMaximumWidth2))
        lastEditedElement?.requestFocus()
    }

    fun present(activity: Activity, fields: Array<ECMPAdditionalField?>, showBackButton: Boolean, isClarification: Boolean, apsLogoDrawable: Int, typeMethod: TypeMethod?, sid: String, apiUrl: String, paymentInfo: ECMPPaymentInfo, callbacks: AdditionalFieldsPresenterCallbacks) {
        // Must run first: every view lookup below searches the layout set here.
        activity.setContentView(R.layout.ecmp_additional_fields_presenter)

        this.activity = activity

        isPresenting = true
        this.fields = fields.toMutableList()

        this.callbacks = callbacks

        this.isClarification = isClarification
        isDisable = false

        // Starts with no elements, so elements from an earlier present are never validated or
        // disabled again.
        this.fieldElements = mutableListOf()
        this.typeMethod = typeMethod
        this.apsLogoDrawable = apsLogoDrawable

        lastEditedElement = null

        imgViewBack = activity.findViewById(R.id.imgViewBack)
        val buttonClose = activity.findViewById<ImageView>(R.id.buttonCloseNavigation)
        val linearLayoutMaximumWidth = activity.findViewById<LinearLayout>(R.id.linearLayoutMaximumWidth)
        val buttonContainer = activity.findViewById<RelativeLayout>(R.id.additionalButtonContainer)
        val scrollView = activity.findViewById<View>(R.id.scrollViewMain) as NestedScrollView
        paymentDataContainer = findViewById(R.id.ecmp_ll_payment_data_container)
        setupMaximumWidth(activity, activity.findViewById<LinearLayout>(R.id.linearLayoutMaximumWidth2))
        setupTheme(activity)
        setupTranslations(activity)
        setupAction(activity)
        imgViewBack?.visibility = if (showBackButton) View.VISIBLE else View.GONE
        buttonClose.setOnClickListener {
            callbacks.onClosePressed()
        }
        imgViewBack?.setOnClickListener {
            callbacks.onBackPressed()
        }

        // Runs before the WebMoney setup and the field elements are built. This way doneButton
        // already exists when their validity callbacks call checkFieldsForValidity, which
        // dereferences it with !!.
        setupPayButton(buttonContainer, activity.applicationContext)

        // Null fields are skipped. WebMoney account type and number fields go to the sub-view and
        // are recorded as hidden, so setupScrollToElement will not build generic elements for
        // them.
        if (typeMethod == TypeMethod.WEBMONEY_CLASSIC) {
            val webMoneyFields = mutableListOf<ECMPAdditionalField>()
            for (field in fields) {
                if (field != null) {
                    if (field.type == ECMPAdditionalFieldEnums.AdditionalFieldType.webmoney_account_type || field.type == ECMPAdditionalFieldEnums.AdditionalFieldType.webmoney_account_number) {
                        webMoneyFields.add(field)
                        hiddenFields?.add(field)
                    }
                }
            }
            setupWebMoney(linearLayoutMaximumWidth, webMoneyFields, sid, apiUrl, paymentInfo)
        }

        setupLogoTitle(apsLogoDrawable)
        // Builds the field elements. It must precede setupFocus, which works on fieldElements.
        setupScrollToElement(scrollView, linearLayoutMaximumWidth)

        setupFocus(linearLayoutMaximumWidth)

        if (typeMethod == TypeMethod.WEBMONEY_CLASSIC) {
            // The user needs the button if any visible field is not a WebMoney account field.
            // Example: the only visible fields are account type and account number, so this starts
            // as false.
            var isNeedSubmitButton = fields
                .filterNotNull()
                .filter { !it.isHidden }
                .any {
                    it.type != ECMPAdditionalFieldEnums.AdditionalFieldType.webmoney_account_number &&
                        it.type != ECMPAdditionalFieldEnums.AdditionalFieldType.webmoney_account_type
                }

            // Even with only account fields visible, a single invalid field still requires the
            // button.
            if (!isNeedSubmitButton) {
                for (field in fields.filterNotNull().filter { !it.isHidden }) {
                    if (!field.isValid) {
                        isNeedSubmitButton = true
                    }
                }
            }

            // Only the first present's result is recorded; see isAutoNeedSubmit.
            if (isAutoNeedSubmit == null) {
                isAutoNeedSubmit = isNeedSubmitButton
            }

            // Auto-submit: shows the loading overlay, enables the button and clicks it
            // programmatically. The click runs the same onPayPress path as a user tap.
            if (!isNeedSubmitButton && isAutoNeedSubmit != null) {
                if (!isAutoNeedSubmit!!) {
                    showLoadingScreen()
                    doneButton?.isDisable = false
                    doneButton?.buttonPay?.callOnClick()
                }
            }
        }
    }

    /**
     * Shows a non-clickable overlay in front of the content and locks the WebMoney sub-view. The
     * wait text and spinner are tinted with the theme's loading colour. The text comes from the
     * method-specific translations.
     */
    private fun showLoadingScreen() {
        loadingScreen = findViewById(R.id.ecmp_rl_loading_screen)
        loadingScreen?.isEnabled = false
        loadingScreen?.isClickable = false
        loadingScreen?.visibility = View.VISIBLE
        val theme = ThemeManager.getInstance()
        loadingScreen?.setBackgroundColor(theme!!.theme.overlayColor)
        loadingScreen?.bringToFront()

        webMoneyView?.disableUI(true)

        textLoadingScreen = findViewById(R.id.ecmp_tv_awaiting_message)
        textLoadingScreen?.setTextColor(ThemeManager.getInstance()!!.theme.loadingScreenAdditionalFieldsColor)
        textLoadingScreen?.text = TranslationsManager.getTextAPS(typeMethod, MESSAGE_WEBMONEY_WAITING_MESSAGE, activity.applicationContext)
        progressBar = activity.findViewById(R.id.ecmp_pb_waiting_payment)
        if (progressBar != null) {
            val loadingScreenAdditionalFieldsColor = ThemeManager.getInstance()?.theme!!.loadingScreenAdditionalFieldsColor
            progressBar?.indeterminateDrawable?.setColorFilter(loadingScreenAdditionalFieldsColor, PorterDuff.Mode.MULTIPLY)
        }
    }

    private fun setupWebMoney(linearLayoutMaximumWidth: LinearLayout, fields: List<ECMPAdditionalField?>, sid: String, apiUrl: String, paymentInfo: ECMPPaymentInfo) {
        // The inflated layout is added to the width container. newInstance then receives that
        // container and lastEditedElement, which is still null here because present() reset it
        // before this call.
        val webMoneyLinearLayout = LayoutInflater.from(activity.applicationContext).inflate(R.layout.ecmp_webmoney_classic_payment_data, null, false)
        linearLayoutMaximumWidth.addView(webMoneyLinearLayout)

        webMoneyView = WebMoneyPaymentDataView.newInstance(linearLayoutMaximumWidth, lastEditedElement)
        // The trailing lambda receives the sub-view's validity, stores it and re-runs the button
        // check, so WebMoney validity and generic field validity together decide the button state.
        webMoneyPresenter = WebMoneyPaymentDataPresenter(
            webMoneyView!!,
            apiUrl,
            fields.filterNotNull(),
            sid,
            paymentInfo.paymentCurrency,
            paymentInfo.paymentAmount
        ) { valid ->
            isValidWebMoneyFields = valid
            checkFieldsForValidity(isValidWebMoneyFields)
        }

        (webMoneyView as? WebMoneyPaymentDataView)?.presenter = webMoneyPresenter!!
        webMoneyView?.init()
    }

    private fun setupLogoTitle(apsLogoDrawable: Int) {
        val textViewTitle = activity.findViewById<TextView>(R.id.textViewTitle)
        val imageViewTitle = activity.findViewById<ImageView>(R.id.imageViewTitle)
        // A value of -1 means no logo, so the text title is shown instead. With a logo and a
        // visible back button, the logo is re-anchored from END_OF to the centre of the header.
        if (apsLogoDrawable != -1) {
            imageViewTitle.visibility = View.VISIBLE
            textViewTitle.visibility = View.GONE
            imageViewTitle.setImageResource(apsLogoDrawable)
            if (imgViewBack?.visibility == View.VISIBLE) {
                val rlParams = imageViewTitle.layoutParams as RelativeLayout.LayoutParams
                rlParams.removeRule(RelativeLayout.END_OF)
                rlParams.marginStart = 0
                rlParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                imageViewTitle.layoutParams = rlParams
            }
        } else {
            imageViewTitle.visibility = View.GONE
            textViewTitle.visibility = View.VISIBLE
        }
    }

    private fun setupScrollToElement(nestedScrollView: NestedScrollView, linearLayoutMaximumWidth: LinearLayout) {
        // The listener is never removed. After every layout pass, such as the keyboard opening, it
        // may scroll the edited field back into view.
        nestedScrollView.viewTreeObserver.addOnGlobalLayoutListener(object : OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                moveScrollViewToEditFieldForOldVersion(nestedScrollView)
            }
        })

        // Only fields not already shown by the WebMoney sub-view get a generic element.
        for (it in fields!!) {
            if (hiddenFields != null && hiddenFields!!.contains(it)) {
                continue
            }

            val additionalFieldElement = ECMPAdditionalFieldElement(activity, it, typeMethod, object : ECMPAdditionalFieldCallback {
                // Each edit re-runs the button check with the last WebMoney result. Once a field
                // has been edited, it also schedules a one-shot realignment on the next scroll.
                override fun valueDidChange() {
                    checkFieldsForValidity(isValidWebMoneyFields)
                    if (lastEditedElement != null) {
                        moveScrollViewToEditFieldFocusableField(nestedScrollView)
                    }
                }

                override fun beingEditing(element: ECMPAdditionalFieldElement?) {
                    // Only one element stays selected: the previously edited one is deselected
                    // before the new one is recorded.
                    if (lastEditedElement != null && lastEditedElement !== element) {
                        lastEditedElement!!.isSelected = false
                    }
                    lastEditedElement = element
                }

            })

            fieldElements?.add(additionalFieldElement)
            linearLayoutMaximumWidth.addView(additionalFieldElement)
        }
    }

    /**
     * WebMoney screens skip automatic focus entirely.
     */
    private fun setupFocus(view: View) {
        if (typeMethod == TypeMethod.WEBMONEY_CLASSIC) {
            return
        }

        if (fieldElements != null && fieldElements!!.size > 0) {
            // A text first field gets focus and selection directly. A drop-down first field is not
            // focused automatically, so focus is cleared from all fields instead.
            if (!fieldElements!![0].field.isDropDown) {
                fieldElements!![0].requestFocusField()
                fieldElements!![0].isSelected = true
            } else {
                // Fields must be set focus out
                fieldElements!!.forEach {field -> field.clearFocusField() }
                view.clearFocus()

                // Move the focus to the scroll container so that no field keeps it
                val containerLayout = findViewById<LinearLayout?>(R.id.scrollViewContainer)
                // Posted so the container takes focus after the current layout pass, once the
                // cleared fields can no longer reclaim it.
                containerLayout?.post {
                    containerLayout.isFocusable = true
                    containerLayout.isFocusableInTouchMode = true
                    containerLayout.requestFocus()
                }
            }
        }
    }

    private fun moveScrollViewToEditField(nestedScrollView: NestedScrollView) {
        if (lastEditedElement != null) {
            val r = activity.resources
            // Converts 80 dp to pixels and rounds. Example: density 2.75 gives 80 × 2.75 + 0.5 =
            // 220.5, which becomes 220 px.
            val px = (80 * r.displayMetrics.density + 0.5f).toInt()
            val maximumY = nestedScrollView.height
            val editedElementHeight = lastEditedElement!!.height
            // Aims to place the element's bottom edge px above the viewport bottom. Example:
            // height 1000, element height 150, px 220 gives minYScroll 630. An element at y 900
            // scrolls to 270, so its bottom sits at 780, which is 220 px above 1000.
            val minYScroll = maximumY - editedElementHeight - px
            nestedScrollView.smoothScrollTo(0, (lastEditedElement!!.y - minYScroll).toInt())
        }
    }

    private fun moveScrollViewToEditFieldForOldVersion(nestedScrollView: NestedScrollView) {
        if (lastEditedElement != null) {
            val r = activity.resources

            val px = (80 * r.displayMetrics.density + 0.5f).toInt()

            val maximumY = nestedScrollView.height

            val editedElementHeight = lastEditedElement!!.height

            val minYScroll = maximumY - editedElementHeight - px

            val y = lastEditedElement!!.y - minYScroll
            // Skips the scroll when the target is negative, meaning the element is already high
            // enough. It also skips when the target is within 10 px of the last automatic scroll.
            // Example: last 270, target 275 → no scroll, so repeated layout passes do not keep
            // re-scrolling.
            if (lastScrollPosition < abs(y) + 10 && lastScrollPosition > abs(y) - 10 || y < 0) {
                return
            }

            nestedScrollView.smoothScrollTo(0, y.toInt())
            lastScrollPosition = nestedScrollView.scrollY
        }
    }

    private fun moveScrollViewToEditFieldFocusableField(nestedScrollView: NestedScrollView) {
        // A one-shot listener: on the next scroll event it realigns the edited field and then
        // unregisters itself, so only one realignment happens per edit.
        nestedScrollView.viewTreeObserver
            .addOnScrollChangedListener(object : OnScrollChangedListener {
                override fun onScrollChanged() {

                    moveScrollViewToEditField(nestedScrollView)

                    nestedScrollView.viewTreeObserver
                        .removeOnScrollChangedListener(this)
                }
            })
    }

    private fun setupPayButton(container: RelativeLayout, context: Context) {
        doneButton = ECMPPayButton(context, null)
        // The loading title is set for every method. Credit cards show a proceed label; all other
        // methods show the amount and currency from the constructor's paymentInfo.
        doneButton!!.setTitleLoading(TranslationsManager.getText(BUTTON_PAYMENT_IN_PROGRESS, context))
        if (typeMethod == TypeMethod.CREDIT_CARD ) {
            doneButton!!.setTitle(TranslationsManager.getText(BUTTON_PROCEED, context))
        } else {
            doneButton!!.setSumAndCurrency(paymentInfo.paymentAmount, paymentInfo.paymentCurrency)
        }
        doneButton!!.setPayButtonListener(object : ECMPPayButtonListener {
            override fun onPayPress() {
                // Focus is cleared and the edited-element reference dropped before locking.
                // Otherwise layout passes could still scroll to a disabled field.
                if (lastEditedElement != null) {
                    lastEditedElement!!.clearFocusField()
                    lastEditedElement = null
                }
                disableUI(true)
                if (typeMethod == TypeMethod.WEBMONEY_CLASSIC) {
                    // For WebMoney, the overlay replaces the button's own spinner, so the button's
                    // loading state is switched off.
                    showLoadingScreen()
                    doneButton?.showLoading(false)
                }

                val linearLayoutMaximumWidth = activity.findViewById<LinearLayout>(R.id.linearLayoutMaximumWidth)
                linearLayoutMaximumWidth.clearFocus()

                // The full fields array is submitted, including the WebMoney fields hidden from
                // the generic list.
                callbacks!!.onAdditionalFieldsSubmitPress(fields!!.toTypedArray(), isClarification)
            }
        })
        doneButton!!.setupForAdditionalFields()
        // Sets the initial button state. For WebMoney no external result exists yet, so the button
        // starts disabled.
        checkFieldsForValidity()
        container.addView(doneButton)
    }

    override fun setupTheme(activity: Activity) {
        super.setupTheme(activity)
        val buttonClose = activity.findViewById<ImageView>(R.id.buttonCloseNavigation)
        buttonClose?.setColorFilter(ThemeManager.getInstance()!!.theme.navigationBarItemsColor)

        val separator = activity.findViewById<View>(R.id.header)
        separator?.setBackgroundColor(ThemeManager.getInstance()!!.theme.navigationBarColor)

        val textViewTitle = activity.findViewById<TextView>(R.id.textViewTitle)
        textViewTitle?.setTextColor(ThemeManager.getInstance()!!.theme.navigationBarItemsColor)

        val fullScreenBackground = activity.findViewById<View>(R.id.layoutBackground)
        fullScreenBackground?.setBackgroundColor(ThemeManager.getInstance()!!.theme.fullScreenBackgroundColor)

        val bottomPlace = activity.findViewById<View>(R.id.bottomPlace)
        bottomPlace?.setBackgroundColor(ThemeManager.getInstance()!!.theme.fullScreenBackgroundColor)

        val paymentInformationButton = activity.findViewById<ImageView>(R.id.paymentInformationButton)
        paymentInformationButton?.setColorFilter(ThemeManager.getInstance()!!.theme.navigationBarItemsColor)

        // imgViewBack is looked up in present() before setupTheme runs, so the back arrow gets the
        // same tint as the close button.
        imgViewBack?.setColorFilter(ThemeManager.getInstance()!!.theme.navigationBarItemsColor)
    }

    /**
     * Disabling locks every element, the back arrow, the payment data container and the button.
     * Enabling unlocks them and stops the button's spinner, but does not set the button's enabled
     * flag. That flag is recomputed by the next validity check, which is allowed again once
     * isDisable is false.
     */
    private fun disableUI(isDisable: Boolean) {
        this.isDisable = isDisable
        if (this.isDisable) {
            for (element in fieldElements!!) {
                element.disableUI(this.isDisable)
            }
            imgViewBack!!.isEnabled = false
            imgViewBack!!.alpha = 0.5f
            paymentDataContainer?.isEnabled = false
            paymentDataContainer?.clearFocus()
            doneButton?.isDisable = this.isDisable
        } else {
            for (element in fieldElements!!) {
                element.disableUI(this.isDisable)
            }
            paymentDataContainer?.isEnabled = true
            imgViewBack!!.isEnabled = true
            imgViewBack!!.alpha = 1.0f
            doneButton!!.showLoading(false)
        }
    }

    override fun setupTranslations(activity: Activity) {
        val context = activity.applicationContext
        val textViewTitle = activity.findViewById<TextView>(R.id.textViewTitle)
        textViewTitle?.text = TranslationsManager.getText(TITLE_REQUIRED_FIELDS, context)
    }

    private fun checkFieldsForValidity(isExternalValidField: Boolean? = null) {
        if (isDisable) {
            return
        }

        // Any invalid field makes the whole form invalid. Hidden WebMoney fields count here too.
        var isValid = true
        for (field in fields!!) {
            if (!field!!.isValid) {
                isValid = false
            }
        }

        if (typeMethod == TypeMethod.WEBMONEY_CLASSIC) {
            // WebMoney also requires the sub-view's last report to be exactly true; null or false
            // disables the button.
            isValid = isValid && isExternalValidField == true
        }

        // Alipay also requires non-blank first and last names. Their trimmed lengths combined must
        // be 3 to 100. Example: "Al" and "Li" give 4, which is valid; "A" and "B" give 2, which is
        // invalid. A blank name disables the button and returns at once.
        if (typeMethod == TypeMethod.ALIPAY) {
            val userNameSb = StringBuilder()
            for (field in fields!!) {
                if (
                    field!!.type == ECMPAdditionalFieldEnums.AdditionalFieldType.customer_first_name ||
                    field.type == ECMPAdditionalFieldEnums.AdditionalFieldType.customer_last_name
                ) {
                    // trim { it <= ' ' } strips spaces and control characters, so a value of only
                    // whitespace counts as blank.
                    if (field.value.trim { it <= ' ' }.isEmpty()) {
                        doneButton!!.isDisable = true
                        return
                    } else {
                        userNameSb.append(field.value.trim { it <= ' ' })
                    }
                }
            }
            isValid = isValid && userNameSb.length >= 3 && userNameSb.length <= 100
        }

        // The button is enabled only when every rule above passes.
        doneButton!!.isDisable = !isValid
    }
}
