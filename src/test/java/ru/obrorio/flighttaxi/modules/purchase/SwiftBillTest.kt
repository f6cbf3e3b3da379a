package ru.obrorio.flighttaxi.modules.purchase

import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import ru.obrorio.flighttaxi.ui.customviews.SwiftPaymentMethod

/**
 * The SWIFT bill: the bill-to and address filled in, the stand-in makes the bill, and its PDF
 * link opens from the success screen.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.swiftbill"])
class SwiftBillTest {

    private val support = OrdersTestSupport("+447700900145")

    private val composeRule = support.composeRule

    @get:Rule
    val rules = support.rules

    @Test
    fun theSwiftBillGivesItsPdfLink() {
        val order = support.createOrder()
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToOrders(scenario)
            support.openOrder(activity, order)
            support.pay(activity) { it is SwiftPaymentMethod }

            support.shown<BillingInfoBone>(activity)
            composeRule.waitUntil(10_000) { composeRule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size >= 2 }
            composeRule.onAllNodes(hasSetTextAction())[0].performTextReplacement("Acme Aviation Ltd")
            composeRule.onAllNodes(hasSetTextAction())[1].performTextReplacement("1 Hangar Road, Geneva")
            composeRule.onNodeWithText(activity.getString(R.string.request_invoice)).performClick()

            val success = support.shown<SuccessBillingBone>(activity)
            assertEquals("Acme Aviation Ltd", success.details.billTo)
            assertTrue(success.pdfLink.startsWith(AppStartSupport.backend.baseUrl.substringBefore("/gamma/") + "/documents/"))

            composeRule.onNodeWithText(activity.getString(R.string.cmn_dwnld_btn)).performClick()
            // The orders tab may have asked for the notification permission first (API 33 on).
            val chooser = generateSequence { shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity }
                .first { it.action == Intent.ACTION_CHOOSER }
            val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(success.pdfLink + "?token=" + support.accessToken, view.data.toString())
        }
    }
}
