/*
 * Builds a process-wide list of translated label/value rows from ECMPPaymentInfo for the payment
 * information dialog in EcmpUtils. Each init call replaces the shared instance with a freshly
 * mapped list. The rows appear in a fixed order: amount, payment id, date, description. The id and
 * description rows are left out when their values are null or empty. Labels come from
 * TranslationsManager with the context passed to init.
 */
package com.weldaza.sdk.components

import android.content.Context
import com.weldaza.sdk.ECMPPaymentInfo
import com.weldaza.sdk.components.tranlsation.TranslationsManager
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.JvmStatic

/**
 * Both constructors are private, so instances are only created through init.
 */
internal class PaymentInformation private constructor() {
    var items: List<PaymentInformationItem>? = null
        private set

    private constructor(items: List<PaymentInformationItem>) : this() {
        this.items = items
    }

    companion object {
        private const val PAYMENT_INFORMATION_DESCRIPTION =
            "title_payment_information_data_description"
        private const val PAYMENT_INFORMATION_TITLE = "title_payment_information_screen"
        private const val TITLE_PAYMENT_INFO_AMOUNT = "title_payment_information_amount"
        private const val TITLE_PAYMENT_DATE = "title_payment_date"
        private const val TITLE_PAYMENT_ID = "title_payment_id"
        /**
         * Stays null until init runs; readers must handle null.
         */
        var instance: PaymentInformation? = null
            private set

        @JvmStatic
        fun init(paymentData: ECMPPaymentInfo?, context: Context) {
            instance = PaymentInformation(
                mapPaymentDataToPaymentInformationItem(
                    paymentData,
                    context
                )
            )
        }

        private fun mapPaymentDataToPaymentInformationItem(
            paymentData: ECMPPaymentInfo?,
            context: Context
        ): List<PaymentInformationItem> {
            val result: MutableList<PaymentInformationItem> = ArrayList()
            if (paymentData == null) {
                return result
            }
            val key1 = TranslationsManager.getText(TITLE_PAYMENT_INFO_AMOUNT, context)
            // Example: paymentAmount 12345 and paymentCurrency "USD" give "123.45 USD". This row
            // is always added when paymentData is present.
            val value1 = EcmpUtils.getFormattedAmount(paymentData.paymentAmount) + " " +
                paymentData.paymentCurrency
            result.add(PaymentInformationItem(key1, value1))
            val key2 = TranslationsManager.getText(TITLE_PAYMENT_ID, context)
            val value2 = paymentData.paymentId
            if (value2 != null && value2.length > 0) {
                result.add(PaymentInformationItem(key2, value2))
            }
            // The date row shows the device's current date at the time init runs, formatted
            // day.month.year with Locale US, not a date taken from the payment data.
            val df =
                SimpleDateFormat("dd.MM.yyyy", Locale.US)
            val date = df.format(Calendar.getInstance().time)
            val key3 = TranslationsManager.getText(TITLE_PAYMENT_DATE, context)
            if (date.length > 0) {
                result.add(PaymentInformationItem(key3, date))
            }
            val key4 =
                TranslationsManager.getText(PAYMENT_INFORMATION_DESCRIPTION, context)
            val value4 = paymentData.paymentDescription
            if (value4 != null && value4.length > 0) {
                result.add(PaymentInformationItem(key4, value4))
            }
            return result
        }
    }
}
