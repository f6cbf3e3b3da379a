package ru.obrorio.flighttaxi.modules.purchase

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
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
import ru.obrorio.flighttaxi.services.network.models.res.ConfirmationStatus

/**
 * Order detail: cancelling a new order (with its confirmation) cancels it at the stand-in, and the
 * screen shows it cancelled.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.ordercancel"])
class OrderCancelTest {

    private val support = OrdersTestSupport("+447700900142")

    private val composeRule = support.composeRule

    @get:Rule
    val rules = support.rules

    @Test
    fun cancellingAnOrderCancelsItAtTheStandIn() {
        val order = support.createOrder()
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToOrders(scenario)
            val detail = support.openOrder(activity, order)

            composeRule.onNodeWithText(activity.getString(R.string.ordrscr_cnclordr_btn)).performScrollTo().performClick()
            composeRule.onNodeWithText(activity.getString(R.string.cmn_cfm_btn)).performClick()

            AppStartSupport.waitUntil { support.order(order.getString("id")).getString("confirmation_status") == "Canceled" }
            AppStartSupport.waitUntil { detail.orderFlow.value.confirmationStatus == ConfirmationStatus.Canceled }
            composeRule.waitUntil(10_000) {
                composeRule.onAllNodesWithText(activity.getString(R.string.legscr_cncldordr_descr)).fetchSemanticsNodes().isNotEmpty()
            }
        }
    }
}
