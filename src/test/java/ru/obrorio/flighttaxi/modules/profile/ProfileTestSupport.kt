package ru.obrorio.flighttaxi.modules.profile

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.fragment.app.Fragment
import androidx.test.core.app.ActivityScenario
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runners.model.Statement
import pro.sollarex.bones.Bone
import pro.sollarex.bones.Finger
import ru.obrorio.flighttaxi.AppStartSupport
import ru.obrorio.flighttaxi.AppStartSupport.baseScreen
import ru.obrorio.flighttaxi.AppStartSupport.enterPin
import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.modules.pincodeauth.PinCodeBone
import ru.obrorio.flighttaxi.modules.pincodeauth.PinCodeFragment
import ru.obrorio.flighttaxi.navigation.BottomNavigationWrist

/**
 * What the profile tests share: the start (signed in with the PIN code created on the way, or as
 * a guest) up to the profile tab, the screen on top, and calls to the backend stand-in as the
 * user's other device.
 */
class ProfileTestSupport(phone: String?, named: Boolean = true) {

    private val tokens = phone?.let { AppStartSupport.signInAtBackend(it) }

    init {
        // A user without a name is asked for one on the start; the other tests start named.
        if (tokens != null && named && profile().optJSONObject("name")?.optString("first_name").isNullOrEmpty()) {
            call("POST", "profile/update", JSONObject().put("name", JSONObject().put("first_name", "Test")), patch = true)
        }
    }

    val composeRule: ComposeTestRule = createEmptyComposeRule()

    /**
     * The preferences written before the application starts, then the compose rule.
     */
    val rules: TestRule = RuleChain
        .outerRule { base, _ ->
            object : Statement() {
                override fun evaluate() {
                    if (tokens == null) AppStartSupport.writePreferences("onBoardingWasShown" to true)
                    else AppStartSupport.writePreferences(
                        "onBoardingWasShown" to true, "accessToken" to tokens.first, "refreshToken" to tokens.second
                    )
                    base.evaluate()
                }
            }
        }
        .around(composeRule)

    /**
     * From the start to the tabs, with the profile tab chosen.
     */
    fun startToProfile(scenario: ActivityScenario<RootActivity>): RootActivity {
        var started: RootActivity? = null
        scenario.onActivity { started = it }
        val activity = started!!
        if (tokens != null) {
            AppStartSupport.waitUntil { (activity.baseScreen as? PinCodeBone)?.state == PinCodeFragment.State.create }
            enterPin(activity, "2468")
            AppStartSupport.waitUntil { (activity.baseScreen as? PinCodeBone)?.state == PinCodeFragment.State.repeat }
            enterPin(activity, "2468")
        }
        AppStartSupport.waitUntil { activity.baseScreen is BottomNavigationWrist }
        (activity.baseScreen as BottomNavigationWrist).activeBoneIndex = 4
        AppStartSupport.waitUntil { (profileTab(activity).fingertip?.sibling as? Fragment)?.view != null }
        return activity
    }

    fun profileTab(activity: RootActivity): Finger = (activity.baseScreen as BottomNavigationWrist).fingers[4] as Finger

    /** The presented bone on top, or else the top of the profile tab. */
    fun top(activity: RootActivity): Bone? =
        activity.bone.skull.takeIf { it !== activity.bone.vertebrae.first() } ?: profileTab(activity).fingertip

    inline fun <reified T : Bone> shown(activity: RootActivity): T {
        AppStartSupport.waitUntil {
            val top = top(activity)
            top is T && (top.sibling as? Fragment)?.view != null
        }
        return top(activity) as T
    }

    /** A call to the backend stand-in as the user's other device. */
    fun call(method: String, path: String, body: JSONObject? = null, patch: Boolean = false): Any {
        val connection = URL(AppStartSupport.backend.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        if (patch) connection.setRequestProperty("X-HTTP-Method-Override", "PATCH")
        connection.setRequestProperty("Authorization", "Bearer ${tokens!!.first}")
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("content-type", "application/json")
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        val text = connection.inputStream.bufferedReader().readText().trim()
        return when {
            text.startsWith("[") -> JSONArray(text)
            text.startsWith("{") -> JSONObject(text)
            else -> text.trim('"')
        }
    }

    fun profile(): JSONObject = call("GET", "profile/get") as JSONObject
}
