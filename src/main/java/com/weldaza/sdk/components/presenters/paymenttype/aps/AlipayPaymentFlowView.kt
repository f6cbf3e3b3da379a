/*
 * Shows the Alipay confirmation screen inside an ECMPActivity. A tap on the pay button is handed
 * back through PaymentTypeSelectorCallbacks. present inflates the layout, binds the view fields,
 * then themes, wires and fills them, so each step relies on the outlets found just before it. The
 * view fields and isPresented are the only state kept between calls. onConfigurationChange reruns
 * present with the new configuration, which also applies pay button margins for the current
 * orientation.
 */
package com.weldaza.sdk.components.presenters.paymenttype.aps

import android.app.Activity
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.weldaza.sdk.ECMPActivity
import com.weldaza.sdk.ECMPPaymentInfo
import com.weldaza.sdk.R
import com.weldaza.sdk.components.EcmpUtils
import com.weldaza.sdk.components.ThemeManager
import com.weldaza.sdk.components.interfaces.PaymentTypeSelectorCallbacks
import com.weldaza.sdk.components.presenters.ECPBasePresenter
import com.weldaza.sdk.components.presenters.PaymentMethodHelper
import com.weldaza.sdk.components.tranlsation.TranslationsManager
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod

/**
 * isForceOpen decides whether the top-left button closes the flow or goes back; the constructor
 * defaults it to false, while getInstance defaults it to true.
 */
class AlipayPaymentFlowView(val paymentMethod: SDKSupportedPaymentMethod,
                            val paymentInfo: ECMPPaymentInfo,
                            val callback: PaymentTypeSelectorCallbacks,
                            val isForceOpen: Boolean = false,
                            ecmpActivity: ECMPActivity) : ECPBasePresenter() {

   //region Outlets

    private var leftButton: Button? = null
    private var title: TextView? = null

    private var paymentIdInfo: TextView? = null

    private var paymentDescription: TextView? = null
    private var paymentDescriptionContainer: View? = null
    private var apsLogo: ImageView? = null

    private var payButton: Button? = null
   //endregion

   //region Props

    var isPresented = false

    //endregion

    init {
        // activity is held by ECPBasePresenter and must be set here, because present and every
        // setup step read it.
        activity = ecmpActivity
    }

    companion object {

        const val PAYMENT_INSTRUCTION = "payment_instruction"
        const val TITLE = "title"

        /**
         * A null isForceOpen is treated as true, so callers that pass nothing get the close
         * button.
         */
        fun getInstance(paymentMethod: SDKSupportedPaymentMethod, paymentInfo: ECMPPaymentInfo,
                        callback: PaymentTypeSelectorCallbacks, ecmpActivity: ECMPActivity, isForceOpen : Boolean? = true): AlipayPaymentFlowView {
            return AlipayPaymentFlowView(paymentMethod, paymentInfo, callback, isForceOpen ?: true, ecmpActivity)
        }
    }

    /**
     * Converts dp to pixels with the system display metrics rather than the activity's; for
     * example, 50 dp becomes 100 px at density 2.0.
     */
    fun getPx(value: Float) : Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().displayMetrics)
    }


    /**
     * setContentView must run first, because setupOutlets looks views up in the newly inflated
     * layout and the later steps use those outlets; calling present again replaces the old views
     * and binds everything afresh.
     */
    fun present(newConfig: Configuration? = null){
        activity.setContentView(R.layout.ecmp_alipay_payment)
        isPresented = true
        setupMaximumWidth(activity)
        setupOutlets(activity)
        settingButtonPayMargin(newConfig)
        setupTheme(activity)
        setupAction(activity)
        setupContent()
    }


    /**
     * Acts only when a configuration is passed, which happens through onConfigurationChange; a
     * plain present keeps the margins from the layout.
     */
    private fun settingButtonPayMargin(newConfig: Configuration?) {
        newConfig?.let {
            val button = activity?.findViewById<Button>(R.id.alipay_buttonPay)
            button?.let {
                it.post {
                    val marginLeft = getPx(32.toDouble().toFloat())
                    val marginRight = getPx(36.toDouble().toFloat())
                    val marginTop = getPx(16.toDouble().toFloat())
                    val marginBottom = getPx(50.toDouble().toFloat())
                    // Landscape uses a 10 dp bottom margin and every other orientation uses 50 dp,
                    // while left, top and right stay at 32, 16 and 36 dp.
                    val newMargi = if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) getPx(10.toDouble().toFloat()) else marginBottom
                    // These params replace the button's previous ones entirely, so width and
                    // height also become MATCH_PARENT.
                    val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
                    params.setMargins(marginLeft.toInt(), marginTop.toInt(), marginRight.toInt(), newMargi.toInt())
                    it.layoutParams = params
                }
            }
        }
    }

    private fun setupOutlets(activity: Activity?) {
        leftButton = activity?.findViewById(R.id.leftButton)
        title = activity?.findViewById(R.id.textViewHeading)
        paymentIdInfo = activity?.findViewById(R.id.paymentIdInfo)
        paymentDescription = activity?.findViewById(R.id.paymentDescription)
        paymentDescriptionContainer = activity?.findViewById(R.id.paymentDescriptionContainer)
        payButton = activity?.findViewById(R.id.alipay_buttonPay)
        apsLogo = activity?.findViewById(R.id.apsLogo)
    }

    override fun setupTheme(activity: Activity?) {
        super.setupTheme(activity)

        paymentIdInfo?.setTextColor(ThemeManager.getInstance()?.theme!!.fieldTextColor)

        setupDescriptionTheme(activity)
        setupLeftButton(activity)
        (payButton?.background as GradientDrawable).setColor(ThemeManager.getInstance()?.theme!!.primaryTintColor)
        payButton?.setTextColor(ThemeManager.getInstance()?.theme!!.actionButtonTextColor)
        // The label is the translated button_pay text, two spaces, the formatted amount, a space
        // and the currency.
        payButton?.text = TranslationsManager.getText("button_pay", activity) + "  " +
                EcmpUtils.getFormattedAmount(paymentInfo.paymentAmount) + " " + paymentInfo.paymentCurrency
    }

    private fun setupLeftButton(activity: Activity?) {

        // isForceOpen picks the close icon, otherwise the back arrow; the same flag picks the
        // click action in setupAction.
        val backButton = if (!this.isForceOpen)
            activity?.resources?.getDrawable(R.drawable.ecmp_back_arrow_button)
        else
            activity?.resources?.getDrawable(R.drawable.ecmp_close_button_result_screen)

        leftButton?.setBackground(backButton)
        leftButton?.background?.setColorFilter(ThemeManager.getInstance()?.theme!!.menuTextColor, PorterDuff.Mode.SRC_IN)

    }


    override fun setupAction(currentActivity: Activity?) {
        super.setupAction(currentActivity)


        // Without isForceOpen this acts as a back press; with it, onClosePressed runs only if the
        // activity is an ECMPActivity, and otherwise the tap does nothing.
        leftButton?.setOnClickListener { if (!this.isForceOpen) currentActivity?.onBackPressed() else (currentActivity as? ECMPActivity)?.onClosePressed()}
        payButton?.setOnClickListener { onClickPayButton() }
    }

    private fun setupDescriptionTheme(activity: Activity?) {

        // The theme's showShadow flag picks the shadowed or flat background, which MULTIPLY then
        // tints with the field background color.
        val background = activity?.resources?.getDrawable(
            if (ThemeManager.getInstance()?.theme!!.showShadow) R.drawable.ecmp_shadow else R.drawable.ecmp_no_shadow)
        background?.setColorFilter(ThemeManager.getInstance()?.theme!!.fieldBackgroundColor, PorterDuff.Mode.MULTIPLY)

        paymentDescriptionContainer?.setBackground(background)
        paymentDescription?.setTextColor(ThemeManager.getInstance()?.theme!!.fieldTextColor)
    }

    private fun setupContent() {
        // Text is looked up per payment method under the payment_instruction and title keys.
        paymentDescription?.text = TranslationsManager.getTextAPS(paymentMethod.method, PAYMENT_INSTRUCTION, activity.applicationContext)
        title?.text = TranslationsManager.getTextAPS(paymentMethod.method, TITLE, activity.applicationContext)

        paymentIdInfo?.text = "Payment No: " + paymentInfo.paymentId
        apsLogo?.setImageResource(PaymentMethodHelper.getPaymentMethodOnSelectionLogo(paymentMethod.method, paymentInfo.languageCode))
    }

    /**
     * isPresented is cleared before the callback runs, and the callback always receives ALIPAY
     * whatever paymentMethod holds.
     */
    private fun onClickPayButton() {
        isPresented = false
        callback.paymentTypeSelected(SDKSupportedPaymentMethod.TypeMethod.ALIPAY)
    }

    /**
     * Rebuilds the whole screen rather than adjusting views, so anything set on the old views
     * after present is lost.
     */
    fun onConfigurationChange(newConfig: Configuration) {
        this.present(newConfig)
    }

}
