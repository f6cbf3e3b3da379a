package com.weldaza.sdk

import android.app.Activity
import android.app.Application
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import com.weldaza.sdk.components.customelements.ECMPPayButton
import com.weldaza.sdk.components.d3s.Ecmp3dsActivity
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard
import com.google.gson.JsonParser
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import ru.obrorio.flighttaxi.core.activitycontracts.PaymentSdkIntentContract
import stubs.gateway.Outcome
import java.net.InetAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * A new card from ECMPActivity against the gateway stand-in (PaymentTypeCardPresenter, then status
 * polling and the socket): the outcome each test sets at the stand-in decides how the payment ends.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowPostingWebView::class])
class CardPaymentFlowsTest : SdkFlowTestBase() {

    private fun openCardForm(info: ECMPPaymentInfo = paymentInfo()): ECMPActivity {
        val activity = launch(info)
        waitFor("the card form") { activity.findViewById<View>(R.id.cardPan) != null || activity.isFinishing }
        assertFalse("finished with ${activity.resultCode()}: ${activity.resultError()}", activity.isFinishing)
        return activity
    }

    @Test
    fun validCardPaysSubscribesOnTheSocketAndEndsWithSuccess() {
        gateway.outcome = Outcome.SUCCESS
        val subscriptions = LinkedBlockingQueue<String>()
        val socket = MockWebServer()
        socket.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                subscriptions.add(text)
            }
        }))
        socket.start(InetAddress.getByName("127.0.0.1"), 0)
        System.setProperty(PaymentSdkIntentContract.GATEWAY_SOCKET_PROPERTY, "ws://127.0.0.1:${socket.port}/ws")
        val activity = openCardForm()

        activity.fillCard("4242424242424242")
        activity.pay()
        waitFor("the result screen") { activity.resultDescription() != null }

        assertEquals(text("title_result_succes_payment"), activity.resultDescription())
        val sale = request("/v1/card/sale")
        assertEquals("4242424242424242", sale.getAsJsonObject("card").get("pan").asString)
        assertEquals("payment-1", sale.get("payment_id").asString)
        val subscription = JsonParser.parseString(subscriptions.poll(10, TimeUnit.SECONDS)).asJsonObject
        assertEquals("payment-1", subscription.get("payment_id").asString)
        assertEquals(1, subscription.get("project_id").asInt)
        socket.shutdown()
        activity.click(R.id.buttonDone)
        assertTrue(activity.isFinishing)
        assertEquals(ECMPActivity.RESULT_SUCCESS, activity.resultCode())
    }

    @Test
    fun badCardNumberIsRefusedBeforeAnyRequest() {
        gateway.outcome = Outcome.SUCCESS
        val activity = openCardForm()

        activity.fillCard("4242424242424241")
        assertTrue(activity.findViewById<ECMPPayButton>(R.id.ecmp_buttonPay).isDisable)
        activity.pay()
        Thread.sleep(300)
        idle()

        assertEquals(listOf("/v1/init"), paths())
        assertFalse(activity.isFinishing)
        assertNotNull(activity.findViewById<View>(R.id.cardPan))
    }

    @Test
    fun declineShowsTheDeclineScreenAndReturns100() {
        val activity = openCardForm()

        activity.fillCard("5555555555554444")
        activity.pay()
        waitFor("the result screen") { activity.resultDescription() != null }

        assertEquals(text("title_result_error_payment"), activity.resultDescription())
        activity.click(R.id.buttonDone)
        assertEquals(ECMPActivity.RESULT_DECLINE, activity.resultCode())
        assertEquals("decline", activity.resultError())
    }

    @Test
    fun threeDSecureGoesThroughEcmp3dsActivityThenPollsToSuccess() {
        gateway.outcome = Outcome.THREE_DS
        val activity = openCardForm()

        activity.fillCard("4242424242424242")
        activity.pay()
        val threeDs = activity.awaitThreeDsScreen()
        assertEquals(gateway.apiUrl.removeSuffix("v1/") + "acs", threeDs.getStringExtra("ACS_URL_EXTRA"))
        val screen = Robolectric.buildActivity(Ecmp3dsActivity::class.java, threeDs).setup().get()
        assertFalse(screen.isFinishing)
        val acs = Shadow.extract<ShadowPostingWebView>(screen.findViewById<WebView>(R.id.webView))
        assertEquals(gateway.apiUrl.removeSuffix("v1/") + "acs", acs.lastLoadedUrl)
        assertTrue(acs.postedForm!!.contains("PaReq=stand-in-pareq"))

        gateway.passThreeDs()
        shadowOf(activity).receiveResult(threeDs, 0, null)
        waitFor("the result screen") { activity.resultDescription() != null }

        assertEquals(text("title_result_succes_payment"), activity.resultDescription())
        activity.click(R.id.buttonDone)
        assertEquals(ECMPActivity.RESULT_SUCCESS, activity.resultCode())
    }

    @Test
    fun aFailedStatusCheckUnlocksTheFormAndShowsTheError() {
        gateway.outcome = Outcome.THREE_DS
        val activity = openCardForm()
        activity.fillCard("4242424242424242")
        activity.pay()
        val threeDs = activity.awaitThreeDsScreen()

        gateway.stop()
        shadowOf(activity).receiveResult(threeDs, 0, null)
        waitFor("the alert") { ShadowDialog.getLatestDialog()?.isShowing == true }

        assertFalse(activity.isFinishing)
        assertTrue(activity.findViewById<View>(R.id.cardPan).isEnabled)
    }

    @Test
    fun cascadeWarnsThenContinuesThroughThreeDSecure() {
        gateway.outcome = Outcome.CASCADE
        val activity = openCardForm()

        activity.fillCard("4242424242424242")
        activity.pay()
        waitFor("the cascade warning") { activity.visible(R.id.ecmp_tv_cascade_info) }
        assertEquals(text("cascade_payment_button"), activity.text(R.id.buttonPay))

        activity.pay()
        val threeDs = activity.awaitThreeDsScreen()
        gateway.passThreeDs()
        shadowOf(activity).receiveResult(threeDs, 0, null)
        waitFor("the result screen") { activity.resultDescription() != null }

        assertEquals(text("title_result_succes_payment"), activity.resultDescription())
        assertEquals(1, paths().count { it.startsWith("/v1/card/") })
    }

    @Test
    fun clarificationAsksItsFieldsAndResubmits() {
        gateway.outcome = Outcome.CLARIFICATION
        val activity = openCardForm()

        activity.fillCard("4242424242424242")
        activity.pay()
        waitFor("the clarification fields") { activity.findViewById<View>(R.id.ecmp_ll_payment_data_container) != null }

        val field = activity.findViewById<View>(R.id.linearLayoutMaximumWidth).findViewById<EditText>(R.id.editText)
        field.setText("SW1A 1AA")
        idle()
        activity.pay()
        waitFor("the result screen") { activity.resultDescription() != null }

        assertEquals("SW1A 1AA", request("/v1/clarification").get("avs_data.avs_post_code").asString)
        assertEquals(text("title_result_succes_payment"), activity.resultDescription())
    }

    @Test
    fun tryAgainAfterAwaitingCustomerPaysAgain() {
        gateway.outcome = Outcome.TRY_AGAIN
        val activity = openCardForm()
        activity.fillCard("4242424242424242")
        activity.pay()
        waitFor("the result screen") { activity.resultDescription() != null }
        assertEquals(text("title_result_error_payment"), activity.resultDescription())
        assertTrue(activity.visible(R.id.buttonRetry))

        gateway.outcome = Outcome.SUCCESS
        activity.click(R.id.buttonRetry)
        waitFor("the card form again") { activity.findViewById<View>(R.id.cardPan) != null }
        activity.fillCard("4242424242424242")
        activity.pay()
        waitFor("the result screen") { activity.resultDescription() != null }

        assertEquals(text("title_result_succes_payment"), activity.resultDescription())
        assertEquals(2, paths().count { it == "/v1/card/sale" })
        activity.click(R.id.buttonDone)
        assertEquals(ECMPActivity.RESULT_SUCCESS, activity.resultCode())
    }

    @Test
    fun scannedCardFillsTheFormThroughCardIo() {
        val activity = openCardForm()

        activity.click(R.id.imageViewCamera)
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CardIOActivity::class.java.name, scan.intent.component!!.className)
        CardIOActivity.handCardForTests(CreditCard("4242424242424242", 11, 2031))
        val scanner = Robolectric.buildActivity(CardIOActivity::class.java, scan.intent).setup().get()
        shadowOf(activity).receiveResult(scan.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        idle()

        assertEquals("4242424242424242", activity.text(R.id.cardPan).replace(" ", ""))
        assertEquals("11/31", activity.text(R.id.cardDate))
    }

    @Test
    fun verifyWithRecurringInfoSavesTheCardAndReturnsItsToken() {
        gateway.outcome = Outcome.SUCCESS
        val activity = openCardForm(paymentInfo {
            action = ECMPPaymentInfo.ActionType.Verify
            recurrent = ECMPRecurrentInfo("C", "31", "12", "2030", "D", "12:00:00", "01-01-2030", "")
        })

        activity.fillCard("4242424242424242")
        activity.pay()
        waitFor("the result screen") { activity.resultDescription() != null || activity.findViewById<View>(R.id.ecmp_resultButtons) != null }

        val verify = request("/v1/card/verify")
        assertEquals("C", verify.getAsJsonObject("recurring").get("type").asString)
        assertEquals(text("title_result_succes_verification"), activity.text(R.id.textViewSum))
        activity.click(R.id.buttonDone)
        assertEquals(ECMPActivity.RESULT_SUCCESS, activity.resultCode())
        assertNotNull(shadowOf(activity as Activity).resultIntent.getStringExtra(ECMPActivity.DATA_INTENT_EXTRA_TOKEN))
    }
}
