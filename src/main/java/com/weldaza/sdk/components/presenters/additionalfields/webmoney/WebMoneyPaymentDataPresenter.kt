/*
 * Drives a WebMoney form. It fills the view from the additional fields and writes each edit into
 * the matching field. It converts the order amount into the chosen wallet's currency through a
 * ConvertAmountTask, which reports back via onSuccess or onError. The form counts as valid only
 * when every field is valid and the last conversion succeeded. That flag starts false, so a
 * successful updateAmount must finish before validationFields can receive true.
 */
package com.weldaza.sdk.components.presenters.additionalfields.webmoney

import com.weldaza.sdk.ECMPAdditionalField
import com.weldaza.sdk.ECMPAdditionalFieldEnums.AdditionalFieldType
import com.weldaza.sdk.api.ApiModule
import com.weldaza.sdk.components.tasks.convert.ConvertAmountRequest
import com.weldaza.sdk.components.tasks.convert.ConvertAmountTask
import com.weldaza.sdk.components.tasks.convert.ConvertAmountTaskCallback
import java.util.Locale
import java.util.UnknownFormatConversionException

internal class WebMoneyPaymentDataPresenter(
    var view: WebMoneyView?,
    val apiUrl: String,
    val fields: List<ECMPAdditionalField>,
    val sid: String,
    val currency: String,
    val amount: Long,
    val validationFields: (Boolean) -> Unit
): WebMoneyPresenter, ConvertAmountTaskCallback {

    private var isValidConvert = false

    override fun init() {
        view?.setupView()
        view?.setupData(fields)
        val accountField = fields.firstOrNull { it.type == AdditionalFieldType.webmoney_account_type }
        if (accountField != null) {
            // Only a blank account type gets a default: the wallet whose currency equals the order
            // currency, for example USD selects WMZ, and no match leaves it unset.
            if (accountField.value.isBlank()) {
                WalletTypeWebMoney.values().forEach {
                    if (it.currency == currency) {
                        view?.setWalletType(it)
                    }
                }
            }
        }
    }

    override fun changeValue(typeField: AdditionalFieldType, value: String) {
        // first throws NoSuchElementException if no field has this type.
        fields.first { it.type == typeField }.value = value
        checkFieldsForValidity()
    }

    override fun updateAmount(walletType: WalletTypeWebMoney) {
        val apiInterface = ApiModule.getApi(apiUrl)
        ConvertAmountTask(apiInterface, this)
            .execute(ConvertAmountRequest(sid, this.currency, walletType.currency, amount))
    }

    override fun onSuccess(amount: Double?) {
        // A null amount is ignored entirely: no view update, no revalidation, and the conversion
        // flag keeps its previous value.
        amount?.let { am ->
            isValidConvert = true
            view?.updateAmountData(am.getFormatData())
            checkFieldsForValidity()
        }
    }

    /**
     * Validation is re-run here, so the form becomes invalid until a conversion succeeds.
     */
    override fun onError() {
        view?.showError()
        isValidConvert = false
        checkFieldsForValidity()
    }

    /**
     * Formats to two decimals with a dot separator whatever the device locale, for example 1234.5
     * becomes 1234.50.
     */
    private fun Double.getFormatData(): String {
        return try {
            String.format(Locale.US, "%.2f", this)
        } catch (e: UnknownFormatConversionException) {
            this.toString()
        } catch (e: Exception) {
            ""
        }
    }

    private fun checkFieldsForValidity() {
        validationFields(fields.all { it.isValid } && isValidConvert )
    }

}
