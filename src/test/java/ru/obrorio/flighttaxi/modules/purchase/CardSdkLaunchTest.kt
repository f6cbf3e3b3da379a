package ru.obrorio.flighttaxi.modules.purchase

import com.weldaza.sdk.ECMPActivity
import com.weldaza.sdk.ECMPPaymentInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.robolectric.Shadows.shadowOf
import androidx.test.core.app.ActivityScenario
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.obrorio.flighttaxi.AppStartSupport
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.modules.orders.OrdersTestSupport
import ru.obrorio.flighttaxi.services.network.models.res.Card

/**
 * Paying with a saved card: the stand-in's payment info, signed, starts the card SDK
 * (ECMPActivity) the way the host app launches it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.cardsdklaunch"])
class CardSdkLaunchTest {

    private val support = OrdersTestSupport("+447700900147")

    @get:Rule
    val rules = support.rules

    @Test
    fun aSavedCardStartsTheCardSdkWithTheSignedPaymentInfo() {
        support.saveCard()
        val order = support.createOrder()
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToOrders(scenario)
            support.openOrder(activity, order)
            val dialog = support.pay(activity) { it is Card }

            var started: android.content.Intent? = null
            AppStartSupport.waitUntil {
                // The orders tab asks for the notification permission first (API 33 on).
                started = generateSequence { shadowOf(activity).nextStartedActivityForResult?.intent }
                    .firstOrNull { it.component?.className == ECMPActivity::class.java.name }
                started != null
            }
            assertEquals(ECMPActivity::class.java.name, started!!.component!!.className)
            @Suppress("DEPRECATION")
            val info = started!!.getParcelableExtra<ECMPPaymentInfo>("PAYMENT_DATA_EXTRA")!!
            assertNotNull(info.signature)
            assertEquals(dialog.invoice.priceWithDiscount.amount * 100L, info.paymentAmount)
        }
    }
}
