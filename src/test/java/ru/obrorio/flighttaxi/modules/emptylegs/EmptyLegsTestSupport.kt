package ru.obrorio.flighttaxi.modules.emptylegs

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.test.core.app.ActivityScenario
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runners.model.Statement
import org.robolectric.RuntimeEnvironment
import pro.sollarex.bones.Bone
import pro.sollarex.bones.Finger
import ru.obrorio.flighttaxi.AppStartSupport
import ru.obrorio.flighttaxi.AppStartSupport.baseScreen
import ru.obrorio.flighttaxi.AppStartSupport.enterPin
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.modules.pincodeauth.PinCodeBone
import ru.obrorio.flighttaxi.modules.pincodeauth.PinCodeFragment
import ru.obrorio.flighttaxi.navigation.BottomNavigationWrist

/**
 * What the empty-leg tests share: the start (as a guest, or signed in with the PIN created on the
 * way) up to the empty-leg tab (tab 2), the screen on top, the routes the list shows, and calls to
 * the backend stand-in as the user's other device.
 */
class EmptyLegsTestSupport(phone: String?) {

    private val tokens = phone?.let { AppStartSupport.signInAtBackend(it) }

    init {
        // A user without a name is asked for one on the start (AccountNameRequestTest); these start named.
        if (tokens != null) {
            val connection = URL(AppStartSupport.backend.baseUrl + "profile/update").openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.setRequestProperty("X-HTTP-Method-Override", "PATCH")
            connection.setRequestProperty("Authorization", "Bearer ${tokens.first}")
            connection.setRequestProperty("content-type", "application/json")
            connection.doOutput = true
            connection.outputStream.use { it.write("{\"name\": {\"first_name\": \"Test\"}}".toByteArray()) }
            connection.inputStream.readBytes()
        }
    }

    val composeRule: ComposeTestRule = createEmptyComposeRule()

    /**
     * The preferences (the backend address and the user's tokens) written before the application
     * starts, then the compose rule.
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

    /** From the start to the empty-leg tab, its list on screen. */
    fun startToEmptyLegs(scenario: ActivityScenario<RootActivity>): RootActivity {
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
        (activity.baseScreen as BottomNavigationWrist).activeBoneIndex = 2
        AppStartSupport.waitUntil { (listBone(activity).sibling as? Fragment)?.view != null }
        return activity
    }

    fun emptyLegsTab(activity: RootActivity): Finger = (activity.baseScreen as BottomNavigationWrist).fingers[2] as Finger

    fun listBone(activity: RootActivity): EmptyLegListBone = emptyLegsTab(activity).rootPhalanx as EmptyLegListBone

    /** The presented bone on top, or else the top of the empty-leg tab. */
    fun top(activity: RootActivity): Bone? =
        activity.bone.skull.takeIf { it !== activity.bone.vertebrae.first() } ?: emptyLegsTab(activity).fingertip

    /** Waits until a [T] is on top and its screen is made. */
    inline fun <reified T : Bone> shown(activity: RootActivity, timeoutMillis: Long = 20_000): T {
        AppStartSupport.waitUntil(timeoutMillis) {
            val top = top(activity)
            top is T && (top.sibling as? Fragment)?.view != null
        }
        return top(activity) as T
    }

    /**
     * The routes ("London - Nice") of the empty-leg cards on screen, top to bottom (a card also
     * shows its "Max passengers", which the home tab's offer cards don't).
     */
    fun shownRoutes(): List<String> =
        composeRule.onAllNodes(SemanticsMatcher("empty-leg card") { node ->
            val texts = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
            texts.any { it.matches(routePattern) } && texts.any { it.startsWith(RuntimeEnvironment.getApplication().getString(R.string.cmn_maxpax_txt)) }
        }).fetchSemanticsNodes()
            .sortedBy { it.boundsInRoot.top }
            .map { node -> node.config[SemanticsProperties.Text].first { it.text.matches(routePattern) }.text }

    private val routePattern = Regex("[A-Z][a-z]+ - [A-Z][a-z]+")

    /** A GET to the backend stand-in as the user's other device: a JSON array or object. */
    fun get(path: String): Any {
        val connection = URL(AppStartSupport.backend.baseUrl + path).openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer ${tokens!!.first}")
        val text = connection.inputStream.bufferedReader().readText().trim()
        return if (text.startsWith("[")) JSONArray(text) else JSONObject(text)
    }
}
