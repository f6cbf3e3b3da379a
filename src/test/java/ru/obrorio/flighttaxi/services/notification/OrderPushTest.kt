package ru.obrorio.flighttaxi.services.notification

import android.app.NotificationManager
import android.content.Intent
import androidx.test.core.app.ActivityScenario
import androidx.test.platform.app.InstrumentationRegistry
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.obrorio.flighttaxi.AppStartSupport
import ru.obrorio.flighttaxi.AppStartSupport.baseScreen
import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.modules.orders.OrdersTestSupport
import ru.obrorio.flighttaxi.modules.pincodeauth.PinCodeBone
import ru.obrorio.flighttaxi.modules.pincodeauth.PinCodeFragment
import ru.obrorio.flighttaxi.modules.purchase.OrderInfoBone
import ru.obrorio.flighttaxi.navigation.BottomNavigationWrist
import ru.obrorio.flighttaxi.services.storages.UserOrderStorage

/**
 * An ORDER push reaches the push service, which posts the notification whose intent carries the
 * type and the order id; tapping it while the tabs are up opens that order, and tapping it while
 * the app starts opens the order once the PIN is entered.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.orderpush"])
class OrderPushTest {

    private val support = OrdersTestSupport("+447700900624")

    @get:Rule
    val rules = support.rules

    @Test
    fun tappedOrderPushOpensTheOrderOnTheTabsAndAfterThePin() {
        val orderId = support.createOrder().getString("id")
        val push = RemoteMessage.Builder("app").addData("type", "ORDER").addData("orderId", orderId)
            .addData("gcm.n.e", "1").addData("gcm.n.body", "Your order is confirmed").build()

        val tap = ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToTabs(scenario)
            AppStartSupport.waitUntil { UserOrderStorage.userOrders.any { it.id == orderId } }
            Robolectric.setupService(FtNotificationService::class.java).onMessageReceived(push)
            val manager = activity.getSystemService(NotificationManager::class.java)
            val notification = shadowOf(manager).getNotification(FtNotificationService.mraiNotificationId)
            val tap = shadowOf(notification.contentIntent).savedIntent
            assertEquals("ORDER", tap.getStringExtra(FtNotificationService.chatNotificationExtraKey))
            assertEquals(orderId, tap.getStringExtra(FtNotificationService.orderIdExtraKey))

            scenario.onActivity { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it, tap) }
            assertEquals(orderId, support.shown<OrderInfoBone>(activity).orderFlow.value.id)
            // Back to the first tab, the orders tab at its root, for the next start.
            scenario.onActivity {
                support.ordersTab(it).popToRoot()
                (it.baseScreen as BottomNavigationWrist).activeBoneIndex = 0
            }
            AppStartSupport.waitUntil { support.ordersTab(activity).fingertip !is OrderInfoBone }
            tap
        }

        ActivityScenario.launch<RootActivity>(Intent(tap)).use { scenario ->
            var started: RootActivity? = null
            scenario.onActivity { started = it }
            val activity = started!!
            AppStartSupport.waitUntil { (activity.baseScreen as? PinCodeBone)?.state == PinCodeFragment.State.enter }
            AppStartSupport.enterPin(activity, "2468")
            AppStartSupport.waitUntil { activity.baseScreen is BottomNavigationWrist }
            assertEquals(orderId, support.shown<OrderInfoBone>(activity).orderFlow.value.id)
            assertEquals(1, (activity.baseScreen as BottomNavigationWrist).activeBoneIndex)
        }
    }
}
