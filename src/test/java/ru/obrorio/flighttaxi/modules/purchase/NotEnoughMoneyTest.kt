package ru.obrorio.flighttaxi.modules.purchase

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.notenoughmoney.NotEnoughMoneyBone
import ru.obrorio.flighttaxi.services.network.models.res.Account

/**
 * Paying an order from an account with too little money (a new user's empty account) offers the
 * top-up, which opens the top-up screen.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.notenoughmoney"])
class NotEnoughMoneyTest {

    private val support = OrdersTestSupport("+447700900144")

    private val composeRule = support.composeRule

    @get:Rule
    val rules = support.rules

    @Test
    fun tooLittleMoneyLeadsToTheTopUp() {
        val order = support.createOrder()
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToOrders(scenario)
            support.openOrder(activity, order)
            support.pay(activity) { it is Account }

            support.shown<NotEnoughMoneyBone>(activity)
            composeRule.onNodeWithText(activity.getString(R.string.miraimthdbtmsht_topup_btn)).performClick()
            AppStartSupport.waitUntil { activity.bone.vertebrae.any { it is ReplenishAccountBone } }
        }
    }
}
