package com.weldaza.sdk

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.weldaza.sdk.ECMPAdditionalFieldEnums.AdditionalFieldType
import com.weldaza.sdk.components.customelements.ECMPPayButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import stubs.gateway.Outcome

/**
 * The alternative payment methods from ECMPActivity against the gateway stand-in: a redirect
 * method after its additional fields (PaymentTypeRedirectPresenter), bank choice, Alipay, and the
 * non-redirect WebMoney Classic and Big C voucher (PaymentTypeNonRedirectPresenter,
 * ResultAPSPresenter).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowPostingWebView::class])
class ApsMethodFlowsTest : SdkFlowTestBase() {

    @Test
    fun redirectMethodAsksItsFieldsLoadsItsPageAndFinishesOnTheFinalStatus() {
        gateway.methods = listOf("card", "qiwi")
        gateway.outcome = Outcome.SUCCESS
        val activity = launch(paymentInfo())
        activity.awaitSelection()

        activity.chooseMethod("QIWI")
        waitFor("the QIWI fields") { activity.findViewById<View>(R.id.ecmp_ll_payment_data_container) != null }
        activity.fillFields(mapOf(AdditionalFieldType.qiwi_account_number to "79001234567"))
        activity.pay()
        val page = activity.findViewById<WebView>(R.id.webView)
        shadowOf(page).performSuccessfulPageLoadClientCallbacks()
        waitFor("the redirect page") { shadowOf(page).lastLoadedUrl != null }
        assertEquals(gateway.apiUrl.removeSuffix("v1/") + "redirect", shadowOf(page).lastLoadedUrl)
        assertTrue((Shadow.extract<ShadowPostingWebView>(page)).postedForm!!.contains("payment_id=payment-1"))
        assertTrue(activity.visible(R.id.webView))

        gateway.completeRedirect()
        waitFor("the result screen") { activity.resultDescription() != null }

        assertEquals("79001234567", request("/v1/aps/qiwi/sale").getAsJsonObject("account").get("number").asString)
        assertEquals(text("title_result_succes_payment"), activity.resultDescription())
        activity.click(R.id.buttonDone)
        assertEquals(ECMPActivity.RESULT_SUCCESS, activity.resultCode())
    }

    @Test
    fun bigCVoucherPaysFromItsFieldsAndShowsTheVoucher() {
        gateway.methods = listOf("bigccash")
        val activity = launch(paymentInfo())
        waitFor("the Big C fields") { activity.findViewById<View>(R.id.ecmp_ll_payment_data_container) != null || activity.isFinishing }
        activity.fillFields(mapOf(
            AdditionalFieldType.customer_email to "john@example.com",
            AdditionalFieldType.customer_first_name to "John",
            AdditionalFieldType.customer_last_name to "Smith",
            AdditionalFieldType.customer_phone to "66812345678",
        ))
        activity.pay()
        waitFor("the voucher") { activity.resultDescription() != null }

        assertEquals("john@example.com", request("/v1/cash/bigccash/sale").getAsJsonObject("customer").get("email").asString)
        assertEquals(text("title_result_success_information"), activity.resultDescription())
        val rows = activity.findViewById<RecyclerView>(R.id.listViewResult)
        assertEquals(5, rows.adapter!!.itemCount)
        @Suppress("UNCHECKED_CAST") val adapter = rows.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val nameRow = adapter.createViewHolder(rows, 0).also { adapter.bindViewHolder(it, 0) }
        assertEquals("John Smith", nameRow.itemView.findViewById<android.widget.TextView>(R.id.textViewRight).text.toString())
        activity.click(R.id.buttonDone)
        assertEquals(ECMPActivity.RESULT_SUCCESS, activity.resultCode())
    }

    @Test
    fun webMoneyConvertsTheAmountAndPaysFromItsFields() {
        gateway.methods = listOf("webmoney")
        gateway.outcome = Outcome.SUCCESS
        val activity = launch(paymentInfo())
        waitFor("the WebMoney fields") { activity.findViewById<View>(R.id.ecmp_field_account_number) != null || activity.isFinishing }
        waitFor("the converted amount") { paths().contains("/v1/info/convert-currency") && activity.text(R.id.ecmp_tv_webmoney_convert_amount_description).endsWith("123.45") }
        assertEquals("EUR", request("/v1/info/convert-currency").get("currency_to").asString)
        // The field label is the method's server translation of "wmid", not the key itself
        assertEquals(text("wmid") + "*", activity.findViewById<View>(R.id.ecmp_field_account_number).findViewById<android.widget.TextView>(R.id.textViewTitle).text.toString())

        activity.findViewById<View>(R.id.ecmp_field_account_number).findViewById<android.widget.EditText>(R.id.editText).setText("123456789012")
        waitFor("the pay button") { !activity.findViewById<ViewGroup>(R.id.additionalButtonContainer).let { it.getChildAt(it.childCount - 1) as ECMPPayButton }.isDisable }
        activity.pay()
        waitFor("the payment") { paths().contains("/v1/aps/webmoney/sale") }
        gateway.completeRedirect()
        waitFor("the result screen") { activity.resultDescription() != null }

        val account = request("/v1/aps/webmoney/sale").getAsJsonObject("account")
        assertEquals("123456789012", account.get("number").asString)
        assertEquals(text("title_result_succes_payment"), activity.resultDescription())
    }

    @Test
    fun bankIsChosenBeforeTheBankPayment() {
        gateway.methods = listOf("card", "online-thailand-banks")
        val activity = launch(paymentInfo())
        activity.awaitSelection()

        activity.chooseMethod("Thailand banks")
        val banks = activity.findViewById<ListView>(R.id.listViewPaymentMethods)
        assertEquals(1, banks.adapter.count)
        banks.performItemClick(banks.adapter.getView(0, null, banks), 0, 0)
        waitFor("the bank fields") { activity.findViewById<View>(R.id.ecmp_ll_payment_data_container) != null }
        activity.fillFields(mapOf(
            AdditionalFieldType.customer_email to "john@example.com",
            AdditionalFieldType.customer_first_name to "John",
            AdditionalFieldType.customer_last_name to "Smith",
            AdditionalFieldType.customer_phone to "66812345678",
        ))
        activity.pay()
        waitFor("the payment") { paths().contains("/v1/banks/thailand/sale") }

        assertEquals(1, request("/v1/banks/thailand/sale").getAsJsonObject("account").get("bank_id").asInt)
    }

    @Test
    fun alipayShowsItsIntroThenAsksTheCustomersName() {
        gateway.methods = listOf("card", "alipay")
        val activity = launch(paymentInfo())
        activity.awaitSelection()

        activity.chooseMethod("Alipay")
        activity.click(R.id.alipay_buttonPay)
        waitFor("the Alipay fields") { activity.findViewById<View>(R.id.ecmp_ll_payment_data_container) != null }
        val done = activity.findViewById<ViewGroup>(R.id.additionalButtonContainer).let { it.getChildAt(it.childCount - 1) as ECMPPayButton }
        activity.fillFields(mapOf(AdditionalFieldType.customer_first_name to "A", AdditionalFieldType.customer_last_name to "B"))
        assertTrue(done.isDisable)
        activity.fillFields(mapOf(AdditionalFieldType.customer_first_name to "Li"))
        assertFalse(done.isDisable)
        activity.pay()
        waitFor("the payment") { paths().contains("/v1/aps/alipay/sale") }

        assertEquals("Li", request("/v1/aps/alipay/sale").getAsJsonObject("customer").get("first_name").asString)
    }
}
