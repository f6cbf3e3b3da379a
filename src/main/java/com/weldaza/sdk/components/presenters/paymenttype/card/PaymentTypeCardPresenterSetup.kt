package com.weldaza.sdk.components.presenters.paymenttype.card

import android.app.Activity
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.weldaza.sdk.ECMPPaymentInfo
import com.weldaza.sdk.R
import com.weldaza.sdk.components.ThemeManager
import com.weldaza.sdk.components.customelements.ECMPPayButton
import com.weldaza.sdk.components.keyboard.keyboard.CustomKeyboardView
import com.weldaza.sdk.components.tranlsation.LinksMessageHelper
import com.weldaza.sdk.components.tranlsation.TranslationsManager
import com.weldaza.sdk.entities.init.LogoCardType
import com.weldaza.sdk.entities.init.SecureLogo
import java.util.Calendar
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

/**
 * Настройка экрана оплаты новой картой (ecmp_activity): поля, проверки, клавиатура, логотипы
 */
object PaymentTypeCardPresenterSetup {
    private const val TITLE_PAY_WITH_CARD = "button_pay_with_card"
    private const val TITLE_CVV = "title_cvv"
    private const val MESSAGE_GENERAL_INVALID = "message_general_invalid"
    private const val BUTTON_AUTH = "button_authorize"
    private const val BUTTON_AUTH_LOADING = "button_authorize_loading"
    private const val BUTTON_TOKENIZE = "button_tokenize"
    private const val BUTTON_TOKENIZE_LOADING = "button_tokenize_loading"
    private const val BUTTON_PAY_LOADING = "button_pay_loading"

    private const val PAN_MIN_LENGTH = 12
    private const val PAN_MAX_LENGTH = 19
    private const val HOLDER_MAX_LENGTH = 64
    private const val CVV_MAX_LENGTH = 4
    private const val LOGO_WIDTH_DP = 40
    private const val LOGO_HEIGHT_DP = 26
    private const val LOGO_MARGIN_DP = 4

    /**
     * EDIT and ERROR draw a 2 dp underline in the selected or error colour, DEFAULT a 1 dp one;
     * the error text shows only for ERROR.
     */
    fun setBottomView(density: Float, bottomLine: View?, error: TextView?, type: PaymentTypeCardPresenter.BottomViewType) {
        val theme = ThemeManager.getInstance().theme
        bottomLine?.let {
            it.setBackgroundColor(
                when (type) {
                    PaymentTypeCardPresenter.BottomViewType.ERROR -> theme.fieldUnderlineErrorColor
                    PaymentTypeCardPresenter.BottomViewType.EDIT -> theme.fieldUnderlineSelectedColor
                    PaymentTypeCardPresenter.BottomViewType.DEFAULT -> theme.fieldUnderlineDefaultColor
                }
            )
            val params = it.layoutParams
            params.height = Math.round(density * if (type == PaymentTypeCardPresenter.BottomViewType.DEFAULT) 1 else 2)
            it.layoutParams = params
        }
        error?.setTextColor(theme.fieldUnderlineErrorColor)
        error?.visibility = if (type == PaymentTypeCardPresenter.BottomViewType.ERROR) View.VISIBLE else View.INVISIBLE
    }

    fun setupOutlets(presenter: PaymentTypeCardPresenter) {
        val activity = presenter.activity
        presenter.imgViewBack = activity.findViewById(R.id.imgViewBack)
        presenter.ecmp_card = activity.findViewById(R.id.ecmp_card)
        presenter.cardPan = activity.findViewById(R.id.cardPan)
        presenter.cardHolder = activity.findViewById(R.id.cardHolder)
        presenter.cardCvv = activity.findViewById(R.id.cardCvv)
        presenter.cardDate = activity.findViewById(R.id.cardDate)
        presenter.textViewTitle = activity.findViewById(R.id.textViewTitle)
        presenter.relativeLayoutExpiry = activity.findViewById(R.id.relativeLayoutExpiry)
        presenter.relativeLayoutCVV = activity.findViewById(R.id.relativeLayoutCVV)
        presenter.cardPanIcon = activity.findViewById(R.id.cardPanIcon)
        presenter.switchSaveCard = activity.findViewById(R.id.switchSaveCard)
        presenter.layoutSaveCards = activity.findViewById(R.id.layoutSaveCards)
        presenter.imageViewCvv = activity.findViewById(R.id.imageViewCvv)
        presenter.cascadeInfoTV = activity.findViewById(R.id.ecmp_tv_cascade_info)
        presenter.viewBottomPan = activity.findViewById(R.id.viewBottomPan)
        presenter.viewBottomHolder = activity.findViewById(R.id.viewBottomHolder)
        presenter.viewBottomCVV = activity.findViewById(R.id.viewBottomCVV)
        presenter.imageViewCamera = activity.findViewById(R.id.imageViewCamera)
        presenter.imageViewInfo = activity.findViewById(R.id.imageViewInfo)
        presenter.errorCardNumber = activity.findViewById(R.id.errorCardNumber)
        presenter.errorHolder = activity.findViewById(R.id.errorHolder)
        presenter.errorCVV = activity.findViewById(R.id.errorCVV)
        presenter.layoutCardViewTypes = activity.findViewById(R.id.layoutCardViewTypes)
        presenter.linearLayoutMaximumWidth = activity.findViewById(R.id.linearLayoutMaximumWidth)
        presenter.keyboard = activity.findViewById(R.id.customKeyboardView)
    }

    fun setupTheme(presenter: PaymentTypeCardPresenter) {
        val theme = ThemeManager.getInstance().theme
        presenter.imgViewBack?.setColorFilter(theme.navigationBarItemsColor)
        listOf(presenter.cardPan, presenter.cardHolder, presenter.cardCvv).forEach {
            it?.setTextColor(theme.fieldTextColor)
            it?.setHintTextColor(theme.fieldPlaceholderTextColor)
        }
        presenter.cardDate?.setTextColor(theme.fieldTextColor)
        presenter.cardDate?.setHintTextColor(theme.fieldPlaceholderTextColor)
        presenter.imageViewCvv?.setColorFilter(theme.fieldImageTintColor)
        presenter.imageViewInfo?.setColorFilter(theme.fieldImageTintColor)
        presenter.imageViewCamera?.setColorFilter(theme.primaryTintColor)
        presenter.cascadeInfoTV?.setTextColor(theme.fieldUnderlineErrorColor)
        presenter.activity.findViewById<TextView>(R.id.textViewSavedAccountData)?.setTextColor(theme.supportiveTextColor)
        presenter.activity.findViewById<TextView>(R.id.textViewPrivacyPolicy)?.setTextColor(theme.supportiveTextColor)
        listOf(presenter.viewBottomPan, presenter.viewBottomHolder, presenter.viewBottomCVV).forEach {
            it?.setBackgroundColor(theme.fieldUnderlineDefaultColor)
        }
    }

    fun setupTranslations(activity: Activity) {
        val context = activity.applicationContext
        activity.findViewById<TextView>(R.id.textViewTitle)?.text = TranslationsManager.getText(TITLE_PAY_WITH_CARD, context)
        activity.findViewById<EditText>(R.id.cardCvv)?.hint = TranslationsManager.getText(TITLE_CVV, context)
        activity.findViewById<TextView>(R.id.ecmp_tv_cascade_info)?.text = TranslationsManager.getText("cascade_error", context)
        val invalid = TranslationsManager.getText(MESSAGE_GENERAL_INVALID, context)
        for (id in intArrayOf(R.id.errorCardNumber, R.id.errorHolder, R.id.errorCVV)) {
            activity.findViewById<TextView>(id)?.text = invalid
        }
    }

    fun setupUI(presenter: PaymentTypeCardPresenter, showBackButton: Boolean, paymentInfo: ECMPPaymentInfo) {
        presenter.imgViewBack?.visibility = if (showBackButton) View.VISIBLE else View.INVISIBLE
        presenter.textViewTitle?.text = TranslationsManager.getText(TITLE_PAY_WITH_CARD, presenter.activity.applicationContext)
    }

    /**
     * Wires the fields to their filters and checks and creates the presenter's card helper. The
     * card number decides the scheme logo and the CVV length.
     */
    fun setupCard(presenter: PaymentTypeCardPresenter) {
        val cardPan = presenter.cardPan ?: return
        val cardHolder = presenter.cardHolder ?: return
        val cardCvv = presenter.cardCvv ?: return
        val cvvLength = Ref.IntRef()
        cvvLength.element = 3

        val panValidator = object : CardHelper.FieldValidator(cardPan, PAN_MAX_LENGTH) {
            override fun validate(): Boolean = isPanValid(presenter, mEditText.text.toString())
        }
        val holderValidator = object : CardHelper.FieldValidator(cardHolder, HOLDER_MAX_LENGTH) {
            override fun validate(): Boolean = mEditText.text.toString().isNotBlank()
        }
        val helper = CardHelper(panValidator, holderValidator, cardCvv, presenter.needToValidateCVV(),
            { isDateValid(presenter.monthSelected, presenter.yearSelected) }, CardValidationListener(presenter))
        val cvvValidator = CvvLengthValidator(helper, cvvLength, cardCvv, CVV_MAX_LENGTH)
        helper.setCvvValidator(cvvValidator)
        presenter.cardHelper = helper

        val panManager = object : CardHelper.CardFieldManager {
            override fun handlePan(pan: String) {
                val manager = presenter.cardTypeManager
                val logo = manager?.getResourceIdLogoCardType(pan) ?: CardFieldParamsLogo.getByNumber(pan, false).iconExtra
                cvvLength.element = manager?.getCVVLength(pan) ?: CardFieldParamsLogo.getByNumber(pan, false).cvvLength
                presenter.cardPanIcon?.setImageResource(logo)
                helper.checkValidityForListener()
            }
        }

        cardPan.filters = arrayOf<InputFilter>(BlockSymbolFilter(Pattern.compile("[0-9]")), InputFilter.LengthFilter(PAN_MAX_LENGTH))
        cardPan.addTextChangedListener(FieldTextWatcher(panValidator))
        cardPan.addTextChangedListener(PanTextWatcher(panManager))
        cardPan.onFocusChangeListener = FieldFocusListener(panValidator)

        cardHolder.filters = arrayOf<InputFilter>(BlockSymbolFilter(Pattern.compile("[A-Za-z .\\-']")), DashSymbolFilter,
            DotSymbolFilter, InputFilter.AllCaps(), InputFilter.LengthFilter(HOLDER_MAX_LENGTH))
        cardHolder.addTextChangedListener(FieldTextWatcher(holderValidator))
        cardHolder.onFocusChangeListener = FieldFocusListener(holderValidator)

        cardCvv.filters = arrayOf<InputFilter>(BlockSymbolFilter(Pattern.compile("[0-9]")), InputFilter.LengthFilter(CVV_MAX_LENGTH))
        cardCvv.addTextChangedListener(FieldTextWatcher(cvvValidator))
        cardCvv.onFocusChangeListener = FieldFocusListener(cvvValidator)

        panManager.handlePan(cardPan.text.toString())
    }

    private fun isPanValid(presenter: PaymentTypeCardPresenter, text: String): Boolean {
        val pan = text.replace(" ", "")
        val definition = presenter.cardTypeManager?.getCardTypeDefinition(pan)
        val minLength = definition?.minLength ?: PAN_MIN_LENGTH
        val maxLength = definition?.maxLength ?: PAN_MAX_LENGTH
        if (pan.length < minLength || pan.length > maxLength || !pan.all { it.isDigit() }) {
            return false
        }
        // Luhn checksum
        var sum = 0
        for (i in pan.indices) {
            var digit = pan[pan.length - 1 - i] - '0'
            if (i % 2 == 1) {
                digit *= 2
                if (digit > 9) digit -= 9
            }
            sum += digit
        }
        return sum % 10 == 0
    }

    private fun isDateValid(month: String, year: String): Boolean {
        val monthValue = month.toIntOrNull() ?: return false
        val yearValue = year.toIntOrNull() ?: return false
        if (monthValue !in 1..12) return false
        val now = Calendar.getInstance()
        val currentYear = now.get(Calendar.YEAR)
        return yearValue > currentYear || (yearValue == currentYear && monthValue >= now.get(Calendar.MONTH) + 1)
    }

    /**
     * The card and CVV fields take the on-screen digit pad; the holder keeps the system keyboard.
     */
    fun setupCustomKeyboards(presenter: PaymentTypeCardPresenter, density: Float) {
        val keyboard = presenter.activity.findViewById<CustomKeyboardView>(R.id.customKeyboardView) ?: return
        presenter.keyboard = keyboard
        keyboard.setShowDoneButton(true)
        keyboard.setCanBeHidden(true)
        keyboard.setAlwaysShow(false)
        keyboard.setColor(ThemeManager.getInstance().theme.modalBackgroundColor)
        keyboard.setCallbacks(KeyboardCallbacks(presenter, density))
        presenter.cardPan?.let { keyboard.registerEditText(CustomKeyboardView.KeyboardType.NUMBER, it) }
        presenter.cardHolder?.let { keyboard.registerEditText(CustomKeyboardView.KeyboardType.QWERTY, it) }
        presenter.cardCvv?.let { keyboard.registerEditText(CustomKeyboardView.KeyboardType.NUMBER, it) }
    }

    /**
     * Saving the card is offered when the method allows it and the payment names a customer.
     */
    fun setupSaveCardButton(presenter: PaymentTypeCardPresenter, paymentInfo: ECMPPaymentInfo) {
        val show = presenter.showSaveCardOption && !paymentInfo.customerId.isNullOrEmpty()
        presenter.layoutSaveCards?.visibility = if (show) View.VISIBLE else View.GONE
        presenter.switchSaveCard?.isChecked = presenter.switchSaveCard?.isChecked == true && show
    }

    /**
     * The CVV is hidden while typed; without CVV check (Tokenize) its field is not shown.
     */
    fun setupCVVButton(presenter: PaymentTypeCardPresenter) {
        presenter.cardCvv?.transformationMethod = PasswordTransformationMethod.getInstance()
        presenter.imageViewCvv?.setImageResource(R.drawable.ecmp_cvv)
        if (!presenter.needToValidateCVV()) {
            presenter.relativeLayoutCVV?.visibility = View.GONE
        }
    }

    fun setupSecureLogo(presenter: PaymentTypeCardPresenter, secureLogos: List<SecureLogo>) {
        val activity = presenter.activity
        val container = activity.findViewById<LinearLayout>(R.id.layoutSecureLogos) ?: return
        container.removeAllViews()
        val density = activity.resources.displayMetrics.density
        for (logo in secureLogos) {
            val imageView = createLogoView(activity, density)
            container.addView(imageView)
            logo.showInImageView(imageView, activity)
        }
    }

    /**
     * Shows as many scheme logos as fit in maxWidthDp.
     */
    fun setupCardTypes(presenter: PaymentTypeCardPresenter, logoCardTypes: Array<LogoCardType>, density: Float, maxWidthDp: Int) {
        val container = presenter.layoutCardViewTypes ?: return
        container.removeAllViews()
        val fit = maxWidthDp / (LOGO_WIDTH_DP + 2 * LOGO_MARGIN_DP)
        for (logo in logoCardTypes.take(fit)) {
            val imageView = createLogoView(presenter.activity, density)
            container.addView(imageView)
            logo.showInImageView(imageView, presenter.activity)
        }
    }

    private fun createLogoView(activity: Activity, density: Float): ImageView {
        val imageView = ImageView(activity)
        val params = LinearLayout.LayoutParams(Math.round(LOGO_WIDTH_DP * density), Math.round(LOGO_HEIGHT_DP * density))
        params.setMargins(Math.round(LOGO_MARGIN_DP * density), 0, Math.round(LOGO_MARGIN_DP * density), 0)
        imageView.layoutParams = params
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        return imageView
    }

    /**
     * Puts a scanned card into the form: the number, and the expiry when the scan read one.
     */
    fun setupRecognizedFields(presenter: PaymentTypeCardPresenter, density: Float, pan: String, month: Int, year: Int) {
        presenter.cardPan?.setText(pan)
        if (month in 1..12 && year > 0) {
            presenter.monthSelected = String.format("%02d", month)
            presenter.yearSelected = (if (year < 100) year + 2000 else year).toString()
            PaymentTypeCardPresenterActions.updateDateField(presenter)
        }
        setBottomView(density, presenter.viewBottomPan, presenter.errorCardNumber,
            if (presenter.cardHelper?.isPanValid() == true) PaymentTypeCardPresenter.BottomViewType.DEFAULT
            else PaymentTypeCardPresenter.BottomViewType.ERROR)
        presenter.cardHelper?.checkValidityForListener()
    }

    /**
     * Verify and Tokenize have their own titles; other actions show the amount.
     */
    fun setPayButtonTitle(presenter: PaymentTypeCardPresenter, button: ECMPPayButton, paymentInfo: ECMPPaymentInfo) {
        val context = presenter.activity.applicationContext
        when (paymentInfo.actionType) {
            ECMPPaymentInfo.ActionType.Verify -> {
                button.setTitle(TranslationsManager.getText(BUTTON_AUTH, context))
                button.setTitleLoading(TranslationsManager.getText(BUTTON_AUTH_LOADING, context))
            }
            ECMPPaymentInfo.ActionType.Tokenize -> {
                button.setTitle(TranslationsManager.getText(BUTTON_TOKENIZE, context))
                button.setTitleLoading(TranslationsManager.getText(BUTTON_TOKENIZE_LOADING, context))
            }
            else -> {
                button.setSumAndCurrency(paymentInfo.paymentAmount, paymentInfo.paymentCurrency)
                button.setTitleLoading(TranslationsManager.getText(BUTTON_PAY_LOADING, context))
            }
        }
    }

    /**
     * The text of key may be a JSON override whose links open in the SDK's browser; otherwise it
     * is shown as it is.
     */
    fun setupTextWithLink(activity: Activity, textView: TextView?, key: String) {
        textView ?: return
        val text = TranslationsManager.getText(key, activity.applicationContext)
        val override = if (LinksMessageHelper.isJSONOverride(text)) LinksMessageHelper.getOverrideFromJson(text) else null
        val message = override?.message
        if (override == null || message == null) {
            textView.text = text
            return
        }
        val spannable = SpannableString(message)
        for (link in override.links ?: emptyList()) {
            val url = link.url ?: continue
            val messageLink = link.messageLink ?: continue
            if (messageLink.isEmpty()) continue
            val positions = mutableListOf<Pair<String, Int>>()
            var index = message.indexOf(messageLink)
            while (index >= 0) {
                positions.add(Pair(messageLink, index))
                index = message.indexOf(messageLink, index + messageLink.length)
            }
            val listener = LinkClickListener(url, listOf(positions), messageLink, activity)
            for (position in positions) {
                spannable.setSpan(LinkClickableSpan(Pair(messageLink, listener)), position.second,
                    position.second + messageLink.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        textView.text = spannable
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
