package ru.obrorio.flighttaxi.modules.orders

import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.obrorio.flighttaxi.RootActivity

/**
 * The orders tab lists the stand-in's orders of the signed-in user; a tap opens the order.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.orderslist"])
class OrdersListTest {

    private val support = OrdersTestSupport("+447700900141")

    private val composeRule = support.composeRule

    @get:Rule
    val rules = support.rules

    @Test
    fun theOrdersTabShowsTheOrdersAndOpensOne() {
        val first = support.createOrder()
        val second = support.createOrder()
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToOrders(scenario)
            composeRule.waitUntil(20_000) {
                composeRule.onAllNodesWithText("# ${first.getString("pnr")}").fetchSemanticsNodes().isNotEmpty()
            }

            val detail = support.openOrder(activity, second)
            assertEquals(second.getString("id"), detail.orderFlow.value.id)
        }
    }
}
