package ru.obrorio.flighttaxi.modules.orders

import android.view.View
import androidx.fragment.app.Fragment
import androidx.test.core.app.ActivityScenario
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject
import pro.sollarex.bones.Bone
import pro.sollarex.bones.Finger
import ru.obrorio.flighttaxi.AppStartSupport
import ru.obrorio.flighttaxi.AppStartSupport.baseScreen
import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.modules.pincodeauth.PinCodeBone
import ru.obrorio.flighttaxi.modules.pincodeauth.PinCodeFragment
import ru.obrorio.flighttaxi.navigation.BottomNavigationFragment
import ru.obrorio.flighttaxi.navigation.BottomNavigationWrist

/**
 * What the orders and payment tests share: a signed-in start up to the tabs (the PIN code is
 * created on the way), the orders tab opened from the bottom menu, and calls to the backend
 * stand-in as the user's other device.
 */
class OrdersTestSupport(phone: String) {

    private val tokens = AppStartSupport.signInAtBackend(phone)

    val accessToken: String get() = tokens.first

    fun writePreferences() = AppStartSupport.writePreferences(
        "onBoardingWasShown" to true, "accessToken" to tokens.first, "refreshToken" to tokens.second
    )

    fun startToTabs(scenario: ActivityScenario<RootActivity>): RootActivity {
        var activity: RootActivity? = null
        scenario.onActivity { activity = it }
        AppStartSupport.waitUntil { (activity!!.baseScreen as? PinCodeBone)?.state == PinCodeFragment.State.create }
        enterPin(activity!!, "2468")
        AppStartSupport.waitUntil { (activity!!.baseScreen as? PinCodeBone)?.state == PinCodeFragment.State.repeat }
        enterPin(activity!!, "2468")
        AppStartSupport.waitUntil { activity!!.baseScreen is BottomNavigationWrist }
        return activity!!
    }

    /** From the start to the orders tab, chosen in the bottom menu. */
    fun startToOrders(scenario: ActivityScenario<RootActivity>): RootActivity {
        val activity = startToTabs(scenario)
        val wrist = activity.baseScreen as BottomNavigationWrist
        val tabs = wrist.sibling as BottomNavigationFragment
        tabs.binding.bottomMenu.selectedItemId = tabs.binding.bottomMenu.menu.getItem(1).itemId
        AppStartSupport.waitUntil { wrist.activeBoneIndex == 1 && (ordersTab(activity).fingertip?.sibling as? Fragment)?.view != null }
        return activity
    }

    private fun enterPin(activity: RootActivity, pin: String) {
        val screen = ((activity.baseScreen as PinCodeBone).sibling as PinCodeFragment).requireView()
        pin.forEach { digit ->
            val id = activity.resources.getIdentifier("numPadBtn$digit", "id", activity.packageName)
            screen.findViewById<View>(id).performClick()
            AppStartSupport.waitUntil { true }
        }
    }

    fun ordersTab(activity: RootActivity): Finger = (activity.baseScreen as BottomNavigationWrist).fingers[1] as Finger

    /** The presented bone on top, or else the top of the orders tab. */
    fun top(activity: RootActivity): Bone? =
        activity.bone.skull.takeIf { it !== activity.bone.vertebrae.first() } ?: ordersTab(activity).fingertip

    /** Waits until a [T] is on top and its screen is made. */
    inline fun <reified T : Bone> shown(activity: RootActivity, timeoutMillis: Long = 20_000): T {
        AppStartSupport.waitUntil(timeoutMillis) {
            val top = top(activity)
            top is T && (top.sibling as? Fragment)?.view != null
        }
        return top(activity) as T
    }

    /** An order for a found flight, Geneva to Nice; returns the stand-in's order. */
    fun createOrder(): JSONObject {
        val suggestions = call("POST", "scheduler/suggest", JSONObject().put("legs", JSONArray().put(JSONObject()
            .put("departure", JSONObject().put("airport_icao", "LSGG"))
            .put("arrival", JSONObject().put("airport_icao", "LFMN"))
            .put("date", "2030-06-01T10:00:00").put("pax", 2)))) as JSONArray
        val suggestion = suggestions.getJSONObject(0)
        return call("POST", "order/create", JSONObject()
            .put("suggestion_id", suggestion.getString("id")).put("company_id", suggestion.getString("company_id"))) as JSONObject
    }

    fun order(orderId: String): JSONObject = call("GET", "order/get?id=$orderId", null) as JSONObject

    fun accounts(): JSONArray = call("GET", "account/list", null) as JSONArray

    /** A saved card, as the card SDK's verification would leave one (the stand-in pays it at once). */
    fun saveCard() {
        AppStartSupport.backend.paymentsPaid = true
        call("POST", "payment/verify-card", JSONObject())
        AppStartSupport.backend.paymentsPaid = false
    }

    fun call(method: String, path: String, body: JSONObject?): Any {
        val connection = URL(AppStartSupport.backend.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Authorization", "Bearer ${tokens.first}")
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("content-type", "application/json")
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        val text = connection.inputStream.bufferedReader().readText().trim()
        return if (text.startsWith("[")) JSONArray(text) else JSONObject(text)
    }
}
