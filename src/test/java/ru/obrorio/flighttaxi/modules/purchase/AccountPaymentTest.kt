package ru.obrorio.flighttaxi.modules.purchase

import android.view.View
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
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
import ru.obrorio.flighttaxi.core.dialogs.AppDialogBone
import ru.obrorio.flighttaxi.services.network.models.res.Account

/**
 * Paying an order from the account balance: with enough money the stand-in (set to pay by the
 * test) takes it from the account and the order is paid.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.accountpayment"])
class AccountPaymentTest {

    // The stand-in's user with a balance (data.json).
    private val support = OrdersTestSupport("+447700900111")

    @get:Rule
    val rules = support.rules

    @Test
    fun payingFromAnAccountWithEnoughMoneyPaysTheOrder() {
        val order = support.createOrder()
        val balance = support.accounts().getJSONObject(0).getJSONObject("balance").getInt("amount")
        AppStartSupport.backend.paymentsPaid = true
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToOrders(scenario)
            val detail = support.openOrder(activity, order)
            val dialog = support.pay(activity) { it is Account }

            AppStartSupport.waitUntil { activity.bone.skull is AppDialogBone }
            val paid = support.order(order.getString("id"))
            assertEquals("Paid", paid.getString("payment_status"))
            val price = dialog.invoice.priceWithDiscount.amount
            assertEquals(balance - price, support.accounts().getJSONObject(0).getJSONObject("balance").getInt("amount"))
            // The thanks dialog's button closes it, and the order is read again.
            val thanks = activity.bone.skull as AppDialogBone
            AppStartSupport.waitUntil { (thanks.sibling as? Fragment)?.view != null }
            (thanks.sibling as Fragment).requireView().findViewById<View>(R.id.dialogBtn).performClick()
            AppStartSupport.waitUntil { detail.orderFlow.value.primaryInvoice == null }
        }
    }
}
