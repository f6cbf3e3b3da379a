/*
 * Builds the APS request entity for a supported payment method from the session id, the payment id
 * and the additional fields the user filled in. getAPSEntity picks a builder by the method's type.
 * Most builders just wrap a CustomerEntity made from the fields, while the account-based ones
 * first move an account number or bank id into an AccountAPS. The QIWI and Neteller builders
 * remove their account-number fields from the caller's list before the customer is built, so the
 * list passed in is changed.
 */
package com.weldaza.sdk.entities.aps

import com.weldaza.sdk.ECMPAdditionalField
import com.weldaza.sdk.ECMPAdditionalFieldEnums
import com.weldaza.sdk.components.presenters.additionalfields.webmoney.WalletTypeWebMoney
import com.weldaza.sdk.entities.aps.noredirect.BigcAPS
import com.weldaza.sdk.entities.aps.noredirect.WebMoneyClassicAPS
import com.weldaza.sdk.entities.aps.redirect.AlipayRedirectAPS
import com.weldaza.sdk.entities.aps.redirect.BoostRedirectAPS
import com.weldaza.sdk.entities.aps.redirect.DokuWalletRedirectAPS
import com.weldaza.sdk.entities.aps.redirect.MalaysiaRedirectAPS
import com.weldaza.sdk.entities.aps.redirect.McashRedirectAPS
import com.weldaza.sdk.entities.aps.redirect.NetellerWalletAPS
import com.weldaza.sdk.entities.aps.redirect.QIWIRedirectAPS
import com.weldaza.sdk.entities.aps.redirect.SkrillWalletRedirectAPS
import com.weldaza.sdk.entities.aps.redirect.ThailandRedirectAPS
import com.weldaza.sdk.entities.aps.redirect.WebMoneyLightRedirectAPS
import com.weldaza.sdk.entities.aps.redirect.YandexMoneyRedirectAPS
import com.weldaza.sdk.entities.customer.CustomerEntity
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod

object APSEntityHelper {

    /**
     * Dispatches on method.method. MALAYSIA and THAILAND also pass the payment method's bankId,
     * and any other type yields a bare APSBase marked UNKNOWN with an empty second argument. The
     * list is mutable because the QIWI and Neteller builders remove fields from it.
     */
    fun getAPSEntity(sid: String, paymentId: String, additionalFieldList: MutableList<ECMPAdditionalField>, method: SDKSupportedPaymentMethod): APSBase =
            when (method.method) {
                SDKSupportedPaymentMethod.TypeMethod.SKRILL_WALLET -> getSkrillWalletEntity(sid, paymentId, additionalFieldList)
                SDKSupportedPaymentMethod.TypeMethod.NETELLER_WALLET -> getNetellerEntity(sid, paymentId, additionalFieldList)
                SDKSupportedPaymentMethod.TypeMethod.QIWI -> getQIWIEntity(sid, paymentId, additionalFieldList)
                SDKSupportedPaymentMethod.TypeMethod.YANDEX_MONEY -> getYandexMoneyEntity(sid, paymentId, additionalFieldList)
                SDKSupportedPaymentMethod.TypeMethod.WEBMONEY_CLASSIC ->
                    getWebMoneyClassicEntity(sid, paymentId, additionalFieldList)
                SDKSupportedPaymentMethod.TypeMethod.MALAYSIA,
                SDKSupportedPaymentMethod.TypeMethod.THAILAND ->
                    getAPSBanksEntity(sid, paymentId, method.paymentMethod.bankId, additionalFieldList, method.method)
                SDKSupportedPaymentMethod.TypeMethod.WEBMONEY_LIGHT -> getWebMoneyLightEntity(sid, paymentId, additionalFieldList)
                SDKSupportedPaymentMethod.TypeMethod.MCASH -> getMcashEntity(sid, paymentId, additionalFieldList)
                SDKSupportedPaymentMethod.TypeMethod.BOOST -> getBoostEntity(sid, paymentId, additionalFieldList)
                SDKSupportedPaymentMethod.TypeMethod.BIGC -> getBigcEntity(sid, paymentId, additionalFieldList)
                SDKSupportedPaymentMethod.TypeMethod.DOKU -> getDokuWalletEntity(sid, paymentId, additionalFieldList)
                SDKSupportedPaymentMethod.TypeMethod.ALIPAY -> getAlipayEntity(sid, paymentId, additionalFieldList)

                else -> APSBase(SDKSupportedPaymentMethod.TypeMethod.UNKNOWN, "")
            }


    private fun getWebMoneyLightEntity(sid: String, paymentId: String, additionalFieldList: List<ECMPAdditionalField>): APSBase {
        val customer = CustomerEntity(additionalFieldList)
        return WebMoneyLightRedirectAPS(sid, paymentId, customer)
    }

    /**
     * Uses the first webmoney_account_number field and throws NoSuchElementException if there is
     * none. The customer is built from the whole list, account fields included.
     */
    private fun getWebMoneyClassicEntity(sid: String, paymentId: String, additionalFieldList: List<ECMPAdditionalField>): APSBase {
        val customer = CustomerEntity(additionalFieldList)
        for (field in additionalFieldList)
            // For enum constants, === compares by identity, which gives the same result as ==.
            if (field.type === ECMPAdditionalFieldEnums.AdditionalFieldType.webmoney_account_number) {
                val number = field.value
                var webMoneyType: WalletTypeWebMoney ?= null
                // A missing account-type field (first throws) or a value that names no
                // WalletTypeWebMoney constant (valueOf throws) is swallowed, leaving webMoneyType
                // null.
                try {
                    val typeField = additionalFieldList.first {
                        it.type == ECMPAdditionalFieldEnums.AdditionalFieldType.webmoney_account_type
                    }
                    webMoneyType = WalletTypeWebMoney.valueOf(typeField.value)
                } catch (ex: Exception) {}

                // With no resolved wallet type, purse_type is sent as an empty string rather than
                // null.
                val currency = webMoneyType?.currency ?: ""
                val account = AccountAPS(number, typeWallet = currency)
                return WebMoneyClassicAPS(sid, paymentId, customer, account)
            }
        // Reached only when the loop finds no account-number field; the message matches the one
        // Kotlin's first uses.
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    private fun getAlipayEntity(sid: String, paymentId: String, additionalFieldList: List<ECMPAdditionalField>): APSBase {
        val customer = CustomerEntity(additionalFieldList)
        return AlipayRedirectAPS(sid, paymentId, customer)
    }

    /**
     * A type other than MALAYSIA or THAILAND, including null, yields the UNKNOWN APSBase. For the
     * two bank types, bankId must be non-null.
     */
    fun getAPSBanksEntity(sid: String, paymentId: String, bankId: Int?, additionalFieldList: List<ECMPAdditionalField>, type: SDKSupportedPaymentMethod.TypeMethod?): APSBase =
            when (type) {
                SDKSupportedPaymentMethod.TypeMethod.MALAYSIA -> getMalaysiaEntity(sid, bankId, paymentId, additionalFieldList)
                SDKSupportedPaymentMethod.TypeMethod.THAILAND -> getThailandEntity(sid, bankId, paymentId, additionalFieldList)
                else -> APSBase(SDKSupportedPaymentMethod.TypeMethod.UNKNOWN, "")
            }

    private fun getDokuWalletEntity(sid: String, paymentId: String, additionalFieldList: List<ECMPAdditionalField>): APSBase {
        return DokuWalletRedirectAPS(sid, paymentId, CustomerEntity(additionalFieldList))
    }


    private fun getYandexMoneyEntity(sid: String, paymentId: String, additionalFieldList: List<ECMPAdditionalField>): APSBase =
            YandexMoneyRedirectAPS(paymentId, sid, CustomerEntity(additionalFieldList))


    private fun getSkrillWalletEntity(sid: String, paymentId: String, additionalFieldList: List<ECMPAdditionalField>): APSBase =
            SkrillWalletRedirectAPS(sid, paymentId, CustomerEntity(additionalFieldList))


    /**
     * Moves every qiwi_account_number field out of the list, so the customer entity is built
     * without it. If several exist, the last one's value is kept; with none, the account number
     * stays empty.
     */
    private fun getQIWIEntity(sid: String, paymentId: String, additionalFieldList: MutableList<ECMPAdditionalField>): APSBase {

        var number = ""
        // Iterating over an array copy lets the loop remove from the list without a
        // ConcurrentModificationException.
        for (field in additionalFieldList.toTypedArray())
            if (field.type === ECMPAdditionalFieldEnums.AdditionalFieldType.qiwi_account_number) {
                // Every plus sign is stripped, so "+79001234567" becomes "79001234567".
                number = field.value.replace("+", "")
                additionalFieldList.remove(field)
            }

        // The String constructor leaves bank_id and purse_type null.
        val accountAPS = AccountAPS(number)
        val customer = CustomerEntity(additionalFieldList)
        return QIWIRedirectAPS(sid, paymentId, accountAPS, customer)
    }

    /**
     * Same extraction as QIWI, applied to neteller_account_number, but the value is kept as typed;
     * the caller's list also loses those fields here.
     */
    private fun getNetellerEntity(sid: String, paymentId: String, additionalFieldList: MutableList<ECMPAdditionalField>): APSBase {
        var number = ""
        for (field in additionalFieldList.toTypedArray())
            if (field.type === ECMPAdditionalFieldEnums.AdditionalFieldType.neteller_account_number) {
                number = field.value
                additionalFieldList.remove(field)
            }

        val accountAPS = AccountAPS(number)
        val customer = CustomerEntity(additionalFieldList)
        return NetellerWalletAPS(sid, paymentId, accountAPS, customer)
    }

    private fun getBigcEntity(sid: String, paymentId: String, additionalFieldList: List<ECMPAdditionalField>): APSBase {
        val customer = CustomerEntity(additionalFieldList)
        return BigcAPS(sid, paymentId, customer)
    }

    private fun getBoostEntity(sid: String, paymentId: String, additionalFieldList: List<ECMPAdditionalField>): APSBase {
        val customer = CustomerEntity(additionalFieldList)
        return BoostRedirectAPS(sid, paymentId, customer)
    }

    private fun getMcashEntity(sid: String, paymentId: String, additionalFieldList: List<ECMPAdditionalField>): APSBase {
        val customer = CustomerEntity(additionalFieldList)
        return McashRedirectAPS(sid, paymentId, customer)
    }

    /**
     * The account carries only the bank id, which is serialized as bank_id.
     */
    private fun getMalaysiaEntity(sid: String, bankId: Int?, paymentId: String, additionalFieldList: List<ECMPAdditionalField>): APSBase {
        val accountAPS = getAccountAPSBanks(bankId)
        val customer = CustomerEntity(additionalFieldList)
        return MalaysiaRedirectAPS(sid, paymentId, accountAPS, customer)
    }

    /**
     * Built the same way as the Malaysia entity; only the request class differs.
     */
    private fun getThailandEntity(sid: String, bankId: Int?, paymentId: String, additionalFieldList: List<ECMPAdditionalField>): APSBase {
        val accountAPS = getAccountAPSBanks(bankId)
        val customer = CustomerEntity(additionalFieldList)
        return ThailandRedirectAPS(sid, paymentId, accountAPS, customer)
    }

    /**
     * The !! throws NullPointerException when the payment method has no bankId, so Malaysia and
     * Thailand payments need one.
     */
    private fun getAccountAPSBanks(bankId: Int?) = AccountAPS(bankId!!)
}
