package ru.obrorio.flighttaxi.modules.notifications

import android.Manifest
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import org.json.JSONArray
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

/**
 * The notification centre from the profile: the stand-in's message about a new order is listed,
 * and tapping it marks it read at the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.notifications"])
class NotificationsTest {

    private val support = ProfileTestSupport("+447700900604")

    @get:Rule
    val rules = support.rules

    @Test
    fun tappedMessageIsMarkedReadAtTheStandIn() {
        val suggestion = (support.call("POST", "scheduler/suggest", JSONObject().put("legs", JSONArray().put(JSONObject()
            .put("departure", JSONObject().put("airport_icao", "EGLF"))
            .put("arrival", JSONObject().put("airport_icao", "LFPB"))
            .put("date", "2030-06-01T10:00:00").put("pax", 2)))) as JSONArray).getJSONObject(0)
        support.call("POST", "order/create", JSONObject()
            .put("suggestion_id", suggestion.getString("id")).put("company_id", suggestion.getString("company_id")))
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

            AppStartSupport.waitUntil {
                val data = (support.call("GET", "push-message/list?page=1&per_page=10") as JSONObject).getJSONArray("data")
                (0 until data.length()).map { data.getJSONObject(it) }.single { it.getString("id") == message.getString("id") }.getBoolean("read")
            }
        }
    }
}
