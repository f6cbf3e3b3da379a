package ru.obrorio.flighttaxi.modules.orders

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.fragment.app.Fragment
import androidx.test.core.app.ActivityScenario
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import com.google.gson.JsonArray
import com.google.gson.JsonObject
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
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.modules.pincodeauth.PinCodeBone
import ru.obrorio.flighttaxi.modules.pincodeauth.PinCodeFragment
import ru.obrorio.flighttaxi.modules.purchase.OrderInfoBone
import ru.obrorio.flighttaxi.modules.purchase.PaymentMethodDialogBone
import ru.obrorio.flighttaxi.navigation.BottomNavigationFragment
import ru.obrorio.flighttaxi.navigation.BottomNavigationWrist
import ru.obrorio.flighttaxi.ui.customviews.PaymentMethod
import ru.obrorio.flighttaxi.ui.customviews.PaymentMethodSwitch

/**
 * What the orders and payment tests share: a signed-in start up to the tabs (the PIN code is
 * created on the way), the orders tab opened from the bottom menu, and calls to the backend
 * stand-in as the user's other device.
 */
class OrdersTestSupport(phone: String) {

    private val tokens = AppStartSupport.signInAtBackend(phone)

    init {
        // A user without a name is asked for one on the start (AccountNameRequestTest); these start named.
        call("PATCH", "profile/update", JSONObject().put("name", JSONObject().put("first_name", "Test")))
    }

    val accessToken: String get() = tokens.first

    val composeRule: ComposeTestRule = createEmptyComposeRule()

    /**
     * The preferences (the backend address and the user's tokens) written before the application
     * starts, then the compose rule.
     */
    val rules: TestRule = RuleChain
        .outerRule { base, _ ->
            object : Statement() {
                override fun evaluate() {
                    AppStartSupport.writePreferences(
                        "onBoardingWasShown" to true, "accessToken" to tokens.first, "refreshToken" to tokens.second
                    )
                    base.evaluate()
                }
            }
        }
        .around(composeRule)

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

    /** In the orders tab: taps the card of [order] (a stand-in order) and waits for its screen. */
    fun openOrder(activity: RootActivity, order: JSONObject): OrderInfoBone {
        val pnr = "# ${order.getString("pnr")}"
        composeRule.waitUntil(20_000) { composeRule.onAllNodesWithText(pnr).fetchSemanticsNodes().isNotEmpty() }
        composeRule.onAllNodesWithText(pnr)[0].performClick()
        return shown<OrderInfoBone>(activity)
    }

    /**
     * In the order's screen: taps Pay, picks the method row that [pick] chooses and taps the
     * sheet's pay button; returns the payment-method bone.
     */
    fun pay(activity: RootActivity, pick: (PaymentMethod) -> Boolean): PaymentMethodDialogBone {
        composeRule.onNodeWithText(activity.getString(R.string.cmn_paysum_btn)).performClick()
        val dialog = shown<PaymentMethodDialogBone>(activity)
        val view = (dialog.sibling as Fragment).requireView()
        var row: PaymentMethodSwitch? = null
        AppStartSupport.waitUntil {
            row = rows(view).firstOrNull { it.paymentMethodType?.let(pick) == true }
            row != null
        }
        row!!.performClick()
        AppStartSupport.waitUntil { dialog.paymentMethod?.let(pick) == true }
        val button = "${activity.getString(R.string.cmn_paysum_btn)} ${dialog.invoice.priceWithDiscount.toCoastString()}"
        composeRule.onNodeWithText(button).performClick()
        return dialog
    }

    private fun rows(view: View): List<PaymentMethodSwitch> = when (view) {
        is PaymentMethodSwitch -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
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

    /**
     * The manager's additional invoice on the order (catering, [amount] EUR). The stand-in has no
     * call for it, so its state is changed in place; returns the invoice's id.
     */
    fun addAdditionalInvoice(orderId: String, amount: Int): String {
        val backend = field(AppStartSupport.backend, "backend")
        synchronized(backend) {
            val user = (field(backend, "users") as Map<*, *>).values.first { user ->
                @Suppress("UNCHECKED_CAST")
                (field(user!!, "orders") as List<JsonObject>).any { it.get("id").asString == orderId }
            }!!
            @Suppress("UNCHECKED_CAST")
            val order = (field(user, "orders") as List<JsonObject>).first { it.get("id").asString == orderId }
            val price = JsonObject().apply { addProperty("amount", amount); addProperty("currency", "EUR") }
            val invoice = order.getAsJsonArray("invoices")[0].asJsonObject.deepCopy().apply {
                addProperty("id", UUID.randomUUID().toString())
                addProperty("type", "Additional")
                addProperty("status", "New")
                addProperty("number", "INV-ADD-001")
                addProperty("description", "Catering")
                add("price", price)
                add("price_with_discount", price.deepCopy())
                add("details", JsonArray().apply { add(JsonObject().apply {
                    addProperty("service", "Catering"); addProperty("count", 1); add("price", price.deepCopy())
                }) })
                add("coupon", null)
            }
            order.getAsJsonArray("invoices").add(invoice)
            val id = invoice.get("id").asString
            val ref = Class.forName("stubs.backend.InvoiceRef").declaredConstructors.first()
                .apply { isAccessible = true }.newInstance(user, invoice, order, null)
            @Suppress("UNCHECKED_CAST")
            (field(backend, "invoices") as MutableMap<String, Any>)[id] = ref
            return id
        }
    }

    private fun field(owner: Any, name: String): Any =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)

    fun call(method: String, path: String, body: JSONObject?): Any {
        val connection = URL(AppStartSupport.backend.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = if (method == "PATCH") "POST" else method
        connection.setRequestProperty("X-HTTP-Method-Override", method)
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
