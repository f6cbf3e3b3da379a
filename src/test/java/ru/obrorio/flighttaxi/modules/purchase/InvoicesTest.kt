package ru.obrorio.flighttaxi.modules.purchase

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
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
import ru.obrorio.flighttaxi.App
import ru.obrorio.flighttaxi.AppStartSupport
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.core.redux.AppStore
import ru.obrorio.flighttaxi.modules.orders.OrdersTestSupport
import ru.obrorio.flighttaxi.modules.orders.invoces.PaidInvoiceBone
import ru.obrorio.flighttaxi.ui.customviews.PaymentMethodSwitch

/**
 * The invoices of a paid order: the manager's additional invoice opens its bill and, paid, the
 * payment-method choice for it; the paid invoices open, and a paid one's PDF opens.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.invoices"])
class InvoicesTest {

    private val support = OrdersTestSupport("+447700900148")

    private val composeRule = support.composeRule

    @get:Rule
    val rules = support.rules

    @Test
    fun theAdditionalInvoiceIsPaidFromItsBillAndThePaidOnesOpenTheirPdf() {
        val order = support.createOrder()
        val primary = order.getJSONArray("invoices").getJSONObject(0).getString("id")
        AppStartSupport.backend.setPaid(primary)
        val additional = support.addAdditionalInvoice(order.getString("id"), 800)
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToOrders(scenario)
            val detail = support.openOrder(activity, order)

            // The additional invoice: its bill, then the payment-method choice for it.
            composeRule.onNodeWithText("Catering", substring = true).performScrollTo().performClick()
            val bill = support.shown<BillDetailDialogBone>(activity)
            assertEquals(additional, bill.invoice.id)
            composeRule.onNodeWithText(activity.getString(R.string.cmn_paysum_btn), substring = true).performClick()
            val methods = support.shown<PaymentMethodDialogBone>(activity)
            assertEquals(additional, methods.invoice.id)
            methods.goBackFromTest()

            // The paid invoices and the PDF of the paid primary invoice.
            AppStartSupport.waitUntil { support.top(activity) === detail }
            // The sheet's method rows no longer listen to the app's store once it is gone.
            val listeners = AppStore::class.java.getDeclaredField("listeners").apply { isAccessible = true }.get(App.appStore) as List<*>
            assertTrue(listeners.none { it is PaymentMethodSwitch })
            composeRule.onNodeWithText(activity.getString(R.string.ordrscr_paidinvcs_btn)).performScrollTo().performClick()
            val paid = support.shown<PaidInvoiceBone>(activity)
            assertEquals(listOf(primary), paid.invoices.map { it.id })
            composeRule.onNodeWithText(activity.getString(R.string.cmn_dwnld_btn)).performClick()
            var chooser: Intent? = null
            AppStartSupport.waitUntil {
                // The orders tab asks for the notification permission first (API 33 on).
                chooser = generateSequence { shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity }
                    .firstOrNull { it.action == Intent.ACTION_CHOOSER }
                chooser != null
            }
            val view = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertTrue(view.data.toString().endsWith("/documents/invoice-$primary.pdf?token=" + support.accessToken))
        }
    }

    private fun PaymentMethodDialogBone.goBackFromTest() = pro.sollarex.bones.extensions.dismiss(this)
}
