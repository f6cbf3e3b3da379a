package ru.obrorio.flighttaxi.modules.orders

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.modules.purchase.OrderInfoBone

/**
 * The orders tab lists the stand-in's orders of the signed-in user; a tap opens the order.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.orderslist"])
class OrdersListTest {

    private val support = OrdersTestSupport("+447700900141")

    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Before
    fun signedIn() = support.writePreferences()

    @Test
    fun theOrdersTabShowsTheOrdersAndOpensOne() {
        val first = support.createOrder()
        val second = support.createOrder()
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToOrders(scenario)
            composeRule.waitUntil(20_000) {
                composeRule.onAllNodesWithText("# ${first.getString("pnr")}").fetchSemanticsNodes().isNotEmpty() &&
                    composeRule.onAllNodesWithText("# ${second.getString("pnr")}").fetchSemanticsNodes().isNotEmpty()
            }

            composeRule.onAllNodesWithText("# ${second.getString("pnr")}")[0].performClick()
            val detail = support.shown<OrderInfoBone>(activity)
            assertEquals(second.getString("id"), detail.orderFlow.value.id)
        }
    }
}
