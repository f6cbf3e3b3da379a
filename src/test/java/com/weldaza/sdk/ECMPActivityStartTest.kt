package com.weldaza.sdk

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.obrorio.flighttaxi.core.activitycontracts.PaymentSdkInfo
import ru.obrorio.flighttaxi.core.activitycontracts.PaymentSdkIntentContract
import stubs.gateway.GatewayStub

/**
 * The SDK's start as the host app launches it (PaymentSdkIntentContract, pointed at the gateway
 * stand-in): init, then the method selection; an invalid payment info never reaches the gateway.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ECMPActivityStartTest {
    private lateinit var gateway: GatewayStub

    @Before
    fun startGateway() {
        gateway = GatewayStub.start()
        System.setProperty(PaymentSdkIntentContract.GATEWAY_URL_PROPERTY, gateway.apiUrl)
        System.setProperty(PaymentSdkIntentContract.GATEWAY_SOCKET_PROPERTY, gateway.socketUrl)
    }

    @After
    fun stopGateway() {
        System.clearProperty(PaymentSdkIntentContract.GATEWAY_URL_PROPERTY)
        System.clearProperty(PaymentSdkIntentContract.GATEWAY_SOCKET_PROPERTY)
        gateway.stop()
    }

    private fun launch(info: ECMPPaymentInfo) = Robolectric.buildActivity(
        ECMPActivity::class.java,
        PaymentSdkIntentContract().createIntent(ApplicationProvider.getApplicationContext(), PaymentSdkInfo(info, null))
    ).setup()

    /** Runs the main looper until the condition holds: the SDK's tasks answer from a background thread. */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun signedPaymentReachesMethodSelectionAfterInit() {
        gateway.addSavedCard("customer-1", "424242******4242")
        val info = ECMPPaymentInfo(1, "payment-1", 12345, "EUR", "Flight", "customer-1", "GB")
        info.signature = gateway.sign(info.paramsForSignature)

        val controller = launch(info)
        val activity = controller.get()
        waitFor { activity.findViewById<View>(R.id.listViewPaymentMethods) != null || activity.isFinishing }

        assertFalse("finished with ${shadowOf(activity).resultCode}: ${shadowOf(activity).resultIntent?.getStringExtra(ECMPActivity.DATA_INTENT_EXTRA_ERROR)}", activity.isFinishing)
        val init = gateway.requests.single { it.first == "/v1/init" }.second
        assertEquals("payment-1", init.get("payment_id").asString)
        val methods = activity.findViewById<ListView>(R.id.listViewPaymentMethods)
        assertEquals(1, methods.adapter.count)
        val savedCards = activity.findViewById<RecyclerView>(R.id.listViewSavedAccounts)
        assertNotNull(savedCards.adapter)
        assertEquals(1, savedCards.adapter!!.itemCount)
        controller.pause().stop().destroy()
    }

    @Test
    fun paymentInfoWithoutPaymentIdFinishesWith501() {
        val info = ECMPPaymentInfo(1, 12345, "EUR")
        info.signature = gateway.sign(info.paramsForSignature)

        val controller = launch(info)
        val activity = controller.get()

        assertTrue(activity.isFinishing)
        assertEquals(ECMPActivity.RESULT_FAILED, shadowOf(activity).resultCode)
        assertEquals("Payment id is required", shadowOf(activity).resultIntent.getStringExtra(ECMPActivity.DATA_INTENT_EXTRA_ERROR))
        assertTrue(gateway.requests.isEmpty())
        controller.destroy()
    }
}
