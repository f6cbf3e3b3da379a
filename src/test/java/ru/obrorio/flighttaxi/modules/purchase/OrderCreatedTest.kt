package ru.obrorio.flighttaxi.modules.purchase

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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
import ru.obrorio.flighttaxi.navigation.BottomNavigationWrist
import ru.obrorio.flighttaxi.AppStartSupport.baseScreen
import ru.obrorio.flighttaxi.services.storages.UserOrderStorage

/**
 * Order created: the confirmation the app presents for a new order (as order creation does, through
 * RootBone.openOrderCreatedBone) opens that order in the orders tab.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.ordercreated"])
class OrderCreatedTest {

    private val support = OrdersTestSupport("+447700900143")

    private val composeRule = support.composeRule

    @get:Rule
    val rules = support.rules

    @Test
    fun theCreatedOrderScreenOpensTheOrder() {
        val created = support.createOrder()
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToTabs(scenario)
            AppStartSupport.waitUntil { UserOrderStorage.userOrders.any { it.id == created.getString("id") } }
            activity.bone.openOrderCreatedBone(UserOrderStorage.userOrders.first { it.id == created.getString("id") })
            support.shown<OrderCreatedBone>(activity)

            composeRule.onNodeWithText(activity.getString(R.string.preordrscr_toordr_btn)).performClick()
            val detail = support.shown<OrderInfoBone>(activity)
            assertEquals(created.getString("id"), detail.orderFlow.value.id)
            assertEquals(1, (activity.baseScreen as BottomNavigationWrist).activeBoneIndex)
        }
    }
}
