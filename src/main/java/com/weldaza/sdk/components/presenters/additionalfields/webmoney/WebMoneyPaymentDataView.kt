/*
 * Shows the WebMoney account fields and a converted-amount label, and passes user edits on to a
 * WebMoneyPresenter. setupView has to run before setupData, setWalletType, updateAmountData or
 * disableUI. Until then those methods act on null fields and quietly do nothing. A change to the
 * account type goes to the presenter as a raw field value. When the value is a WalletTypeWebMoney
 * constant name, it is also sent as a wallet type so the amount can be recalculated.
 */
package com.weldaza.sdk.components.presenters.additionalfields.webmoney

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import com.weldaza.sdk.ECMPAdditionalField
import com.weldaza.sdk.ECMPAdditionalFieldEnums.AdditionalFieldType
import com.weldaza.sdk.R
import com.weldaza.sdk.components.EcmpUtils
import com.weldaza.sdk.components.ThemeManager
import com.weldaza.sdk.components.customelements.ECMPAdditionalFieldElement
import com.weldaza.sdk.components.tranlsation.TranslationsManager
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod

class WebMoneyPaymentDataView(
    internal val view: View,
    internal var lastEditElement: ECMPAdditionalFieldElement? = null
) : WebMoneyView {
    /**
     * Must be assigned before init or any edit; while it is null, those calls are dropped without
     * error.
     */
    internal var presenter: WebMoneyPresenter? = null

    private var accountNumber: ECMPAdditionalFieldElement? = null
    // Holds the translation key; reading it yields the translated label
    private val CONVERT_AMOUNT_DESCRUPTION = "real_amount"
        get() = TranslationsManager.getTextAPS(SDKSupportedPaymentMethod.TypeMethod.WEBMONEY_CLASSIC, field, view.context)
    private var accountType: ECMPAdditionalFieldElement? = null
    private var convertAmount: TextView? = null

    override fun init() {
        presenter?.init()
    }

    override fun setupView() {
        accountNumber = view.findViewById(R.id.ecmp_field_account_number)
        accountType = view.findViewById(R.id.ecmp_field_account_type)
        convertAmount = view.findViewById(R.id.ecmp_tv_webmoney_convert_amount_description)
        convertAmount?.setTextColor(ThemeManager.getInstance().theme.fieldTextColor)
        convertAmount?.setBackgroundColor(ThemeManager.getInstance().theme.fieldBackgroundColor)
        // Until updateAmountData runs, the label shows only the translated caption.
        convertAmount?.text = "${CONVERT_AMOUNT_DESCRUPTION}: "

        (view.findViewById<FrameLayout>(R.id.ecmp_webmoney_convert_amount_description).background as GradientDrawable).setColor(ThemeManager.getInstance().theme.fieldBackgroundColor)

        // Callbacks are registered only on the fields found above; a field that was not found gets
        // none.
        setupListener()
    }

    private fun setupListener() {
        accountNumber?.setCallback(object : ECMPAdditionalFieldElement.ECMPAdditionalFieldCallback {
            override fun beingEditing(element: ECMPAdditionalFieldElement?) {
            }

            override fun valueDidChange() {
                // lastEditElement is updated even when the field value is null and nothing is
                // forwarded.
                lastEditElement = accountNumber
                accountNumber?.field?.value?.let {
                    presenter?.changeValue(AdditionalFieldType.webmoney_account_number, it)

                }
            }
        })

        accountType?.setCallback(object : ECMPAdditionalFieldElement.ECMPAdditionalFieldCallback {
            override fun beingEditing(element: ECMPAdditionalFieldElement?) {
            }

            override fun valueDidChange() {
                lastEditElement = accountType
                accountType?.field?.value?.let {
                    presenter?.changeValue(AdditionalFieldType.webmoney_account_type, it)
                    try {
                        // valueOf needs an exact constant name and throws otherwise; changeValue
                        // has already been called by then, so only the amount update is skipped.
                        presenter?.updateAmount(WalletTypeWebMoney.valueOf(it))
                    } catch (e: Exception) {
                        // An exception with a null message is swallowed without logging.
                        e.message?.let { it1 -> EcmpUtils.logError(it1) }
                    }
                }
            }
        })
    }

    override fun setupData(fields: List<ECMPAdditionalField>) {
        for (field in fields) {
            // Fields with a null type are skipped. A repeated type calls setupField again on the
            // same element.
            when (field.type ?: continue) {
                AdditionalFieldType.webmoney_account_number -> accountNumber?.setupField(
                    field,
                    SDKSupportedPaymentMethod.TypeMethod.WEBMONEY_CLASSIC
                )
                AdditionalFieldType.webmoney_account_type -> accountType?.setupField(
                    field,
                    SDKSupportedPaymentMethod.TypeMethod.WEBMONEY_CLASSIC
                )
                else -> {
                }
            }
        }
    }

    override fun setWalletType(type: WalletTypeWebMoney) {
        // Compares each value's name with type.title, not with the enum constant name that valueOf
        // uses in the listener.
        val selectedIndex: Int? = accountType?.field?.values?.indexOfFirst { value ->
            value.name.equals(type.title)
        }

        // selectedIndex is null only when the field or its values list is null.
        selectedIndex?.let {
            accountType?.selectValue(it)
        }
    }

    override fun updateAmountData(amountData: String) {
        // Replaces the whole label with the caption, " : " and the amount string unchanged.
        convertAmount?.text = "$CONVERT_AMOUNT_DESCRUPTION : $amountData"
    }

    override fun showError() {
        // The message is a fixed, untranslated string, unlike the caption.
        Toast.makeText(view.context, "Convert value failed", Toast.LENGTH_SHORT).show()
    }

    /**
     * The amount label is not affected.
     */
    override fun disableUI(isDisable: Boolean) {
        accountNumber?.disableUI(isDisable)
        accountType?.disableUI(isDisable)
    }

    companion object {
        /**
         * Does nothing beyond calling the constructor with the same arguments.
         */
        internal fun newInstance(
            webMoneyView: View,
            lastEditElement: ECMPAdditionalFieldElement? = null
        ): WebMoneyPaymentDataView {
            return WebMoneyPaymentDataView(webMoneyView, lastEditElement)
        }
    }
}
