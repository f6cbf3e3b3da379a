/*
 * Turns payment-method JSON into SDKSupportedPaymentMethod objects and supplies the input fields
 * each alternative method needs. getPaymentMethods reads each JSON value into a
 * PaymentMethodEntity with Gson, maps its code string to a TypeMethod enum through
 * getSDKSupportedPaymentMethod(code), and wraps the entity data in a PaymentMethod. The two list
 * overloads then find a parsed entry either by enum or by raw code. For a chosen type,
 * getECMPFieldAPSForPaymentMethod builds new required fields, and sort reorders a field list in
 * place so the fields that type uses come first.
 */
package com.weldaza.sdk.entities.paymentmethod

import com.weldaza.sdk.ECMPAdditionalField
import com.weldaza.sdk.ECMPAdditionalFieldEnums.AdditionalFieldType
import com.weldaza.sdk.ECMPAdditionalFieldEnums.ServerType
import com.weldaza.sdk.components.presenters.additionalfields.webmoney.WalletTypeWebMoney
import com.weldaza.sdk.entities.customer.AdditionalFieldOptionEntity
import com.weldaza.sdk.entities.init.Bank
import com.weldaza.sdk.entities.init.PaymentMethodEntity
import com.weldaza.sdk.entities.init.ServerCardType
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod.TypeMethod
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlin.jvm.JvmStatic

object SDKSupportedPaymentMethodHelper {


    /**
     * The match is exact and case-sensitive, and any code not listed, including null, falls
     * through to UNKNOWN. For example "webmoney-light" gives WEBMONEY_LIGHT, while "Card" or
     * "credit_card" give UNKNOWN.
     */
    @JvmStatic
    fun getSDKSupportedPaymentMethod(code: String?): SDKSupportedPaymentMethod.TypeMethod {
        var method: SDKSupportedPaymentMethod.TypeMethod = SDKSupportedPaymentMethod.TypeMethod.UNKNOWN
        // Enum entries are single instances, so this writes the raw code onto the one shared
        // UNKNOWN entry before matching; it holds whatever code was looked up last, and a null code
        // stores an empty string. Each parsed method keeps its own code in SDKSupportedPaymentMethod.
        method.type = code ?: ""
        when (code) {
            "qiwi" -> method = SDKSupportedPaymentMethod.TypeMethod.QIWI
            "mcash" -> method = SDKSupportedPaymentMethod.TypeMethod.MCASH
            "boost" -> method = SDKSupportedPaymentMethod.TypeMethod.BOOST
            "bigccash" -> method = SDKSupportedPaymentMethod.TypeMethod.BIGC
            "google_pay_host" -> method = SDKSupportedPaymentMethod.TypeMethod.GOOGLE_PAY
            "alipay" -> method = SDKSupportedPaymentMethod.TypeMethod.ALIPAY
            "doku" -> method = SDKSupportedPaymentMethod.TypeMethod.DOKU
            "neteller-wallet" -> method = SDKSupportedPaymentMethod.TypeMethod.NETELLER_WALLET
            "webmoney" -> method = SDKSupportedPaymentMethod.TypeMethod.WEBMONEY_CLASSIC
            "webmoney-light" -> method = SDKSupportedPaymentMethod.TypeMethod.WEBMONEY_LIGHT
            "skrill-wallet" -> method = SDKSupportedPaymentMethod.TypeMethod.SKRILL_WALLET
            "yandexMoney" -> method = SDKSupportedPaymentMethod.TypeMethod.YANDEX_MONEY
            "online-thailand-banks" -> method = SDKSupportedPaymentMethod.TypeMethod.THAILAND
            "online-malaysian-banks" -> method = SDKSupportedPaymentMethod.TypeMethod.MALAYSIA
            "card" -> method = SDKSupportedPaymentMethod.TypeMethod.CREDIT_CARD
            else -> {}
        }
        return method
    }


    /**
     * Names the five types served through the EGHL provider; getECMPFieldAPSForPaymentMethod and
     * sort list the same five in their EGHL branches, so the three stay in step only if all are
     * edited together.
     */
    @JvmStatic
    fun isEGHL(type: SDKSupportedPaymentMethod.TypeMethod): Boolean {
        return when (type) {
            TypeMethod.THAILAND, TypeMethod.MALAYSIA, TypeMethod.MCASH, TypeMethod.BOOST, TypeMethod.BIGC -> true
            else -> false
        }

    }

    /**
     * Returns the first entry whose enum is the same instance as type, or null when none matches.
     * Several unrecognised codes all parse to UNKNOWN, so looking up UNKNOWN yields only the first
     * of them; the string overload tells them apart.
     */
    @JvmStatic
    fun getSDKSupportedPaymentMethod(type: SDKSupportedPaymentMethod.TypeMethod,
                                     paymentMethods: List<SDKSupportedPaymentMethod>)
            : SDKSupportedPaymentMethod? {
        for (method in paymentMethods) {
            if (method.method === type) return method
        }
        return null
    }

    /**
     * Returns the first match in list order, or null when no entry has that code.
     */
    @JvmStatic
    fun getSDKSupportedPaymentMethod(type: String,
                                     paymentMethods: List<SDKSupportedPaymentMethod>): SDKSupportedPaymentMethod? {
        for (method in paymentMethods) {
            // Compares the code each method was parsed from, so UNKNOWN entries stay apart.
            if (method.code == type) return method
        }
        return null
    }

    /**
     * A null entity gives an empty list; otherwise there is one new ECMPAdditionalField per
     * customerFields entry, in the same order.
     */
    private fun getAdditionalFieldsForPaymentMethods(paymentMethodEntity: PaymentMethodEntity?): List<ECMPAdditionalField?> {
        val additionalFields = ArrayList<ECMPAdditionalField?>()
        if (paymentMethodEntity != null) {
            for (entity in paymentMethodEntity.customerFields) additionalFields.add(ECMPAdditionalField(entity))
        }
        return additionalFields
    }

    /**
     * Copies the entity's display data into a PaymentMethod; when icons is null, the icon is built
     * from a null default.
     */
    private fun mapPaymentMethodEntityToPaymentMethod(paymentMethodEntity: PaymentMethodEntity): PaymentMethod {

        val name: String = paymentMethodEntity.name
        val additionalFields = getAdditionalFieldsForPaymentMethods(paymentMethodEntity)
        val banks: List<Bank>? = paymentMethodEntity.banks
        val showSaveCard: Boolean = paymentMethodEntity.showSaveCard
        val serverCardTypes: List<ServerCardType>? = paymentMethodEntity.serverCardTypes
        val defaultIcon = paymentMethodEntity.icons?.default
        val icon = PaymentMethodIcon(defaultIcon)
        val paymentUrl: String? = paymentMethodEntity.paymentUrl


        // The PaymentMethod arguments put paymentUrl before icon and serverCardTypes last.
        // filterNotNull only changes the element type, since every added field is a newly built
        // object.
        return PaymentMethod(name, additionalFields.filterNotNull(), banks, showSaveCard, paymentUrl, icon, serverCardTypes)
    }


    /**
     * Each value of the JSON object is read as one method. The key itself is never read, so only
     * the code inside the value decides the type. Before filtering, results follow the object's
     * key iteration order.
     */
    @JvmStatic
    fun getPaymentMethods(paymentMethods: JsonObject): List<SDKSupportedPaymentMethod> {
        val result : MutableList<SDKSupportedPaymentMethod> = ArrayList()
        paymentMethods.keySet().forEach { entry ->
            val jsonObject = paymentMethods.get(entry)
            val paymentMethodEntity = Gson().fromJson(jsonObject, PaymentMethodEntity::class.java)
            val type: SDKSupportedPaymentMethod.TypeMethod =
                    getSDKSupportedPaymentMethod(paymentMethodEntity.code)
            val paymentMethod = mapPaymentMethodEntityToPaymentMethod(paymentMethodEntity)
            val translations: Map<String, String>? = paymentMethodEntity.translation
            // Keeping the raw code next to the enum lets UNKNOWN entries be told apart later by
            // the string lookup.
            result.add(SDKSupportedPaymentMethod(type, paymentMethod, translations, paymentMethodEntity.code ?: ""))
        }

        // Unknown methods are only kept when they can be opened through a payment URL
        result.removeAll { it.method == SDKSupportedPaymentMethod.TypeMethod.UNKNOWN
                && it.paymentMethod.paymentUrl.isNullOrBlank() }

        // Example: an entry with an unrecognised code and a paymentUrl of only spaces is dropped
        // by isNullOrBlank, while a CREDIT_CARD entry stays even with no URL.
        return result
    }


    /**
     * Builds new field objects on each call, so a caller can change their flags without affecting
     * later calls. A null type, and types with no branch such as GOOGLE_PAY, SKRILL_WALLET,
     * YANDEX_MONEY or WEBMONEY_LIGHT, get an empty mutable list.
     */
    @JvmStatic
    fun getECMPFieldAPSForPaymentMethod(type: SDKSupportedPaymentMethod.TypeMethod?): List<ECMPAdditionalField?> {
        when (type) {
            TypeMethod.NETELLER_WALLET -> return getFieldsForNeteller()
            TypeMethod.QIWI -> return getFieldsForQiwi()
            TypeMethod.DOKU -> return getFieldsForDokuWallet()
            TypeMethod.ALIPAY -> return getFieldsForAlipay()
            TypeMethod.WEBMONEY_CLASSIC -> return getFieldsForWebMoneyClassic()
            TypeMethod.THAILAND, TypeMethod.MALAYSIA, TypeMethod.MCASH, TypeMethod.BOOST, TypeMethod.BIGC -> return getFieldsForEGHLProvider()
            else -> {}
        }
        return ArrayList(emptyList())
    }

    /**
     * Treats every type except CREDIT_CARD and UNKNOWN as an alternative method, so GOOGLE_PAY and
     * WEBMONEY_LIGHT count even though getECMPFieldAPSForPaymentMethod gives them no fields.
     */
    @JvmStatic
    fun isAPS(type: SDKSupportedPaymentMethod.TypeMethod): Boolean {
        return type !== SDKSupportedPaymentMethod.TypeMethod.CREDIT_CARD &&
                type !== SDKSupportedPaymentMethod.TypeMethod.UNKNOWN
    }

    /**
     * Two required fields in this order: first name, then email with the email server input type.
     */
    private fun getFieldsForDokuWallet(): List<ECMPAdditionalField?> {
        val data = ArrayList<ECMPAdditionalField?>()
        var
                field = ECMPAdditionalField(AdditionalFieldType.doku_customer_first_name)
        field.required = true
        data.add(field)
        field = ECMPAdditionalField(AdditionalFieldType.doku_customer_email)
        field.setServerInputType(ServerType.email)
        field.required = true
        data.add(field)
        return data
    }

    private fun getFieldsForAlipay(): List<ECMPAdditionalField?> {
        val data = java.util.ArrayList<ECMPAdditionalField?>()
        val firstname = ECMPAdditionalField(AdditionalFieldType.customer_first_name)
        firstname.required = true
        data.add(firstname)
        val lastname = ECMPAdditionalField(AdditionalFieldType.customer_last_name)
        lastname.required = true
        data.add(lastname)
        return data
    }


    /**
     * The account number is declared as a number input. The wallet type options come from every
     * WalletTypeWebMoney entry in declaration order, and each option receives the entry's title as
     * both arguments.
     */
    private fun getFieldsForWebMoneyClassic(): List<ECMPAdditionalField?> {
        val data = java.util.ArrayList<ECMPAdditionalField?>()

        val webmoneyAccountNumber = ECMPAdditionalField(AdditionalFieldType.webmoney_account_number)
        webmoneyAccountNumber.setServerInputType(ServerType.number)
        webmoneyAccountNumber.required = true
        data.add(webmoneyAccountNumber)

        val webmoneyWalletType = ECMPAdditionalField(AdditionalFieldType.webmoney_account_type)
        webmoneyWalletType.values = WalletTypeWebMoney.values().map { AdditionalFieldOptionEntity(it.title, it.title) }.toTypedArray()
        webmoneyWalletType.required = true
        data.add(webmoneyWalletType)

        return data
    }

    /**
     * Its non-null element type still fits the List<ECMPAdditionalField?> return of
     * getECMPFieldAPSForPaymentMethod, because Kotlin's List is covariant.
     */
    private fun getFieldsForQiwi(): List<ECMPAdditionalField> {
        val data: MutableList<ECMPAdditionalField> = ArrayList()
        val field = ECMPAdditionalField(AdditionalFieldType.qiwi_account_number)
        field.setServerInputType(ServerType.number)
        field.required = true
        data.add(field)
        return data
    }

    /**
     * A single required account field; unlike the Qiwi field, it gets no server input type.
     */
    private fun getFieldsForNeteller(): List<ECMPAdditionalField> {
        val data = java.util.ArrayList<ECMPAdditionalField>()
        val
                field = ECMPAdditionalField(AdditionalFieldType.neteller_account_number)
        field.required = true
        data.add(field)
        return data
    }

    /**
     * Four required fields in this order: email, first name, last name, phone, with email and
     * phone given server input types. sortedEGHLAdditionalFields moves exactly these four types
     * forward.
     */
    private fun getFieldsForEGHLProvider(): List<ECMPAdditionalField?> {
        val data = java.util.ArrayList<ECMPAdditionalField?>()

        var field = ECMPAdditionalField(AdditionalFieldType.customer_email)
        field!!.setServerInputType(ServerType.email)
        field.required = true
        data.add(field)

        field = ECMPAdditionalField(AdditionalFieldType.customer_first_name)
        field.required = true
        data.add(field)

        field = ECMPAdditionalField(AdditionalFieldType.customer_last_name)
        field!!.required = true
        data.add(field)

        field = ECMPAdditionalField(AdditionalFieldType.customer_phone)
        field!!.setServerInputType(ServerType.number)
        field.required = true
        data.add(field)

        return data
    }


    fun sort(type: SDKSupportedPaymentMethod.TypeMethod?, additionalFields: List<ECMPAdditionalField?>): List<ECMPAdditionalField?> {
        var additionalFields = additionalFields
        when (type) {
            TypeMethod.NETELLER_WALLET -> additionalFields = sortedNetellerAdditionalFields(additionalFields)
            TypeMethod.QIWI -> additionalFields = sortedQIWIAdditionalFields(additionalFields)
            TypeMethod.DOKU -> additionalFields = sortedDokuWalletAdditionalFields(additionalFields)
            TypeMethod.ALIPAY -> additionalFields = sortedAlipayAdditionalFields(additionalFields)
            TypeMethod.THAILAND, TypeMethod.MCASH, TypeMethod.BOOST, TypeMethod.BIGC, TypeMethod.MALAYSIA -> additionalFields = sortedEGHLAdditionalFields(additionalFields)
            else -> {}
        }
        return additionalFields
    }

    /**
     * Every element must be non-null, because the predicate dereferences each one with !!; the
     * same holds for the other sorted helpers below.
     */
    private fun sortedEGHLAdditionalFields(additionalFields: List<ECMPAdditionalField?>): List<ECMPAdditionalField?> {
        return sortedFields(additionalFields) { field: ECMPAdditionalField? ->
            field!!.type === AdditionalFieldType.customer_email ||
                    field.type === AdditionalFieldType.customer_first_name ||
                    field.type === AdditionalFieldType.customer_last_name ||
                    field.type === AdditionalFieldType.customer_phone
        }
    }


    private fun sortedAlipayAdditionalFields(additionalFields: List<ECMPAdditionalField?>): List<ECMPAdditionalField?> {
        return sortedFields(additionalFields) { field: ECMPAdditionalField? ->
            field!!.type === AdditionalFieldType.customer_first_name ||
                    field.type === AdditionalFieldType.customer_last_name
        }
    }

    private fun sortedDokuWalletAdditionalFields(additionalFields: List<ECMPAdditionalField?>): List<ECMPAdditionalField?> {
        return sortedFields(additionalFields) { field: ECMPAdditionalField? ->
            field!!.type === AdditionalFieldType.doku_customer_first_name ||
                    field.type === AdditionalFieldType.doku_customer_email
        }
    }

    private fun sortedQIWIAdditionalFields(additionalFields: List<ECMPAdditionalField?>): List<ECMPAdditionalField?> {
        return sortedFields(additionalFields) { field: ECMPAdditionalField? ->
            field!!.type === AdditionalFieldType.qiwi_account_number
        }
    }

    /**
     * Also moves neteller_security_code forward, a field type that getFieldsForNeteller does not
     * create.
     */
    private fun sortedNetellerAdditionalFields(additionalFields: List<ECMPAdditionalField?>): List<ECMPAdditionalField?> {
        return sortedFields(additionalFields) { field: ECMPAdditionalField? ->
            field!!.type === AdditionalFieldType.neteller_account_number ||
                    field.type === AdditionalFieldType.neteller_security_code
        }
    }

    // Moves the fields matching the condition towards the front, sorting the list in place
    private fun sortedFields(additionalFields: List<ECMPAdditionalField?>,
                             condition: (ECMPAdditionalField?) -> Boolean
    ): List<ECMPAdditionalField?> {
        (additionalFields as MutableList).sortWith(Comparator { field1, field ->
            (if (condition(field1)) 0 else 1) - (if (condition(field)) 0 else 1)
        })
        // The comparator maps a match to 0 and a miss to 1, so compare(miss, match) = 1 - 0 = 1
        // and the match goes first. Kotlin's sortWith on a MutableList is stable, so matches keep
        // their relative order and so do misses. Example for QIWI: [customer_email,
        // qiwi_account_number] becomes [qiwi_account_number, customer_email]. The cast requires
        // the list passed in to be mutable at runtime.
        return additionalFields
    }
}
