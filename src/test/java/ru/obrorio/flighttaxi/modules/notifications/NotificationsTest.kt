package ru.obrorio.flighttaxi.modules.notifications

import android.Manifest
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import org.json.JSONObject
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.obrorio.flighttaxi.AppStartSupport
import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.modules.profile.ProfileScreenBone
import ru.obrorio.flighttaxi.modules.profile.ProfileTestSupport
import ru.obrorio.flighttaxi.ui.customviews.profile.coupons.ProfileCouponListBone

/**
 * The notification centre from the profile: the stand-in's message about a coupon is listed;
 * tapping it marks it read at the stand-in and opens the coupons.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.notifications"])
class NotificationsTest {

    private val support = ProfileTestSupport(PHONE)

    @get:Rule
    val rules = support.rules

    @Test
    fun tappedMessageIsMarkedReadAtTheStandIn() {
        messageFromTheStandIn("COUPON", "A gift for you", "Open your coupons to see it.")
        val message = (support.call("GET", "push-message/list?page=1&per_page=10") as JSONObject).getJSONArray("data").getJSONObject(0)

        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToProfile(scenario)
            val profile = support.shown<ProfileScreenBone>(activity)
            shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

            profile.presentNotificationScreen()
            support.shown<NotificationsBone>(activity)
            val title = message.getString("title")
            AppStartSupport.waitUntil { support.composeRule.onAllNodes(hasText(title)).fetchSemanticsNodes().isNotEmpty() }
            support.composeRule.onNodeWithText(title).performClick()

            support.shown<ProfileCouponListBone>(activity)
            AppStartSupport.waitUntil {
                val data = (support.call("GET", "push-message/list?page=1&per_page=10") as JSONObject).getJSONArray("data")
                (0 until data.length()).map { data.getJSONObject(it) }.single { it.getString("id") == message.getString("id") }.getBoolean("read")
            }
        }
    }

    /**
     * A push message the stand-in keeps for the user, as its own events make them (the stand-in
     * has no call for it, so its message maker is called in place).
     */
    private fun messageFromTheStandIn(type: String, title: String, body: String) {
        val backend = AppStartSupport.backend.javaClass.getDeclaredField("backend").apply { isAccessible = true }.get(AppStartSupport.backend)
        val users = backend.javaClass.getDeclaredField("users").apply { isAccessible = true }.get(backend) as Map<*, *>
        val user = users.values.single { it!!.javaClass.getDeclaredField("phone").apply { isAccessible = true }.get(it) == PHONE }!!
        Class.forName("stubs.backend.AccountsKt")
            .getDeclaredMethod("message", backend.javaClass, user.javaClass, String::class.java, String::class.java, String::class.java, Map::class.java)
            .apply { isAccessible = true }
            .invoke(null, backend, user, type, title, body, emptyMap<String, String?>())
    }

    companion object {
        private const val PHONE = "+447700900604"
    }
}
