package com.weldaza.sdk

import android.app.Application
import android.view.View
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.gson.JsonParser
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethodHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.gateway.Outcome

/**
 * From ECMPActivity against the gateway stand-in: the hosted payment page of a method the SDK
 * doesn't know (PaymentPageWebSimplePresenter), Google Pay through the billing stand-in, and a
 * payment the gateway already knows at init (recovery of an unfinished one, a finished one).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowPostingWebView::class])
class HostedPageGooglePayRecoveryFlowsTest : SdkFlowTestBase() {

    @After
    fun resetGooglePay() {
        PaymentsClient.setReadyToPayForTests(false)
        PaymentsClient.setPaymentDataForTests(null)
    }

    @Test
    fun hostedPaymentPageLoadsItsUrlAndReportsItsEvents() {
        gateway.methods = listOf("card", "crypto")
        val activity = launch(paymentInfo())
        activity.awaitSelection()

        activity.chooseMethod("crypto")
        val page = activity.findViewById<WebView>(R.id.ecmp_wv_paymentpage)
        assertEquals(gateway.apiUrl.removeSuffix("v1/") + "page/crypto", shadowOf(page).lastLoadedUrl)
        shadowOf(page).webViewClient.onPageFinished(page, shadowOf(page).lastLoadedUrl)
        val android = shadowOf(page).getJavascriptInterface("Android")
        // An event the SDK doesn't know changes nothing.
        android.javaClass.getMethod("onEvent", String::class.java).invoke(android, "epframe.page.resized")
        android.javaClass.getMethod("onEvent", String::class.java).invoke(android, "epframe.flow.complete_success")
        activity.click(R.id.ecmp_button_nav_close)

        assertTrue(activity.isFinishing)
        assertEquals(ECMPActivity.RESULT_SUCCESS, activity.resultCode())
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == ECMPActivity.ECMP_CALLBACK })
    }

    @Test
    fun backOnTheHostedPageAsksTheGatewayWhetherLeavingIsAllowed() {
        gateway.methods = listOf("card", "crypto")
        val activity = launch(paymentInfo())
        activity.awaitSelection()

        activity.chooseMethod("crypto")
        activity.onBackPressed()
        waitFor("the method selection") { activity.findViewById<View>(R.id.listViewPaymentMethods) != null }
        assertEquals("/v1/status", paths().last())

        activity.chooseMethod("crypto")
        gateway.stop()
        activity.onBackPressed()
        waitFor("the alert") { ShadowDialog.getLatestDialog()?.isShowing == true }

        assertTrue(activity.findViewById<View>(R.id.ecmp_wv_paymentpage) != null)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun methodsTheSdkDoesNotKnowAreFoundByTheirOwnCodes() {
        val json = JsonParser.parseString("""{"1": {"code": "crypto", "name": "Crypto", "payment_url": "https://pay/crypto", "customer_fields": []},
            "2": {"code": "p2p", "name": "P2P", "payment_url": "https://pay/p2p", "customer_fields": []}}""").asJsonObject
        val methods = SDKSupportedPaymentMethodHelper.getPaymentMethods(json)

        assertEquals("https://pay/crypto", SDKSupportedPaymentMethodHelper.getSDKSupportedPaymentMethod("crypto", methods)?.paymentMethod?.paymentUrl)
        assertEquals("https://pay/p2p", SDKSupportedPaymentMethodHelper.getSDKSupportedPaymentMethod("p2p", methods)?.paymentMethod?.paymentUrl)
    }

    private fun googlePayInfo() = paymentInfo {
        merchantId = "stand-in-merchant"
        paymentDataRequest = PaymentDataRequest.fromJson("{\"apiVersion\":2}")
    }

    @Test
    fun googlePayIsNotOfferedWhileNotReadyToPay() {
        gateway.methods = listOf("card", "google_pay_host")
        val activity = launch(googlePayInfo())
        activity.awaitSelection()

        assertFalse(activity.visible(R.id.ecmp_button_google_pay))
        assertEquals(1, activity.findViewById<android.widget.ListView>(R.id.listViewPaymentMethods).adapter.count)
    }

    @Test
    fun googlePayPaysWithTheSheetsToken() {
        gateway.methods = listOf("card", "google_pay_host")
        gateway.outcome = Outcome.SUCCESS
        PaymentsClient.setReadyToPayForTests(true)
        PaymentsClient.setPaymentDataForTests("{\"paymentMethodData\":{\"tokenizationData\":{\"token\":\"stand-in-token\"}}}")
        val activity = launch(googlePayInfo())
        activity.awaitSelection()
        waitFor("the Google Pay button") { activity.visible(R.id.ecmp_button_google_pay) }

        activity.click(R.id.ecmp_tap_view)
        waitFor("the result screen") { activity.resultDescription() != null }

        val sale = request("/v1/google-pay/sale")
        assertEquals("stand-in-token", sale.get("token").asString)
        assertEquals("stand-in-merchant", sale.get("google_merchant_id").asString)
        assertEquals(text("title_result_succes_payment"), activity.resultDescription())
    }

    @Test
    fun unfinishedPaymentIsRecoveredAtInit() {
        gateway.outcome = Outcome.THREE_DS
        val first = launch(paymentInfo())
        waitFor("the card form") { first.findViewById<View>(R.id.cardPan) != null }
        first.fillCard("4242424242424242")
        first.pay()
        first.awaitThreeDsScreen()

        val activity = launch(paymentInfo())
        val threeDs = activity.awaitThreeDsScreen()
        gateway.passThreeDs()
        shadowOf(activity).receiveResult(threeDs, 0, null)
        waitFor("the result screen") { activity.resultDescription() != null }

        assertEquals(text("title_result_succes_payment"), activity.resultDescription())
        assertEquals(1, paths().count { it.startsWith("/v1/card/") })
    }

    @Test
    fun finishedPaymentShowsItsResultAtInit() {
        gateway.outcome = Outcome.SUCCESS
        val first = launch(paymentInfo())
        waitFor("the card form") { first.findViewById<View>(R.id.cardPan) != null }
        first.fillCard("4242424242424242")
        first.pay()
        waitFor("the result screen") { first.resultDescription() != null }

        val activity = launch(paymentInfo())
        waitFor("the result screen") { activity.resultDescription() != null || activity.isFinishing }

        assertEquals(text("title_result_succes_payment"), activity.resultDescription())
        activity.click(R.id.buttonDone)
        assertEquals(ECMPActivity.RESULT_SUCCESS, activity.resultCode())
    }
}
