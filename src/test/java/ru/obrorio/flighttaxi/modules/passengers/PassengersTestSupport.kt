package ru.obrorio.flighttaxi.modules.passengers

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.test.core.app.ActivityScenario
import androidx.test.platform.app.InstrumentationRegistry
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject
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
 * What the passenger tests share: a signed-in start up to the tabs (the PIN code is created on
 * the way), and calls to the backend stand-in as the user's other device, or as the manager.
 */
class PassengersTestSupport(phone: String) {

    private val tokens = AppStartSupport.signInAtBackend(phone)

    init {
        // A user without a name is asked for one on the start (AccountNameRequestTest); these start named.
        call("PATCH", "profile/update", JSONObject().put("name", JSONObject().put("first_name", "Test")))
    }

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

    /**
     * A PASSENGERS push for the leg tapped while the tabs are up (the route the push takes: the
     * order, the leg, its passengers). On a cold start the same push finds the aircraft storages
     * not loaded yet and is dropped with an error (actionWithCheckAircraftsStorages).
     */
    fun tapPassengersPush(activity: RootActivity, orderId: String, legId: String) =
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity,
            Intent(activity, RootActivity::class.java)
                .putExtra("type", "PASSENGERS").putExtra("orderId", orderId).putExtra("orderLegId", legId))

    fun legPassengers(activity: RootActivity): AddOrderPassengerBone {
        waitFor(activity) {
            (top(activity, 1) as? AddOrderPassengerBone)?.let { (it.sibling as? Fragment)?.view } != null
        }
        return top(activity, 1) as AddOrderPassengerBone
    }

    /** Waits as AppStartSupport does, and on a timeout tells which screens were up. */
    fun waitFor(activity: RootActivity, condition: () -> Boolean) = try {
        AppStartSupport.waitUntil(condition = condition)
    } catch (e: AssertionError) {
        val tabs = (activity.baseScreen as? BottomNavigationWrist)?.fingers.orEmpty()
            .map { finger -> (finger as? Finger)?.phalanxes.orEmpty().map { it.javaClass.simpleName } }
        throw AssertionError("${e.message}; presented: ${activity.bone.vertebrae.map { it.javaClass.simpleName }}, tabs: $tabs")
    }

    fun tab(activity: RootActivity, index: Int): Finger =
        (activity.baseScreen as BottomNavigationWrist).fingers[index] as Finger

    /** The bone on top of a tab's stack, or of the presented ones. */
    fun top(activity: RootActivity, index: Int): Bone? =
        activity.bone.skull.takeIf { it !== activity.bone.vertebrae.first() } ?: tab(activity, index).fingertip

    /** A Secondary person with one foreign passport; returns the person's id and the passport's. */
    fun createPersonWithPassport(first: String, last: String): Pair<String, String> {
        val person = call("POST", "person/create", JSONObject()
            .put("name", JSONObject().put("first_name", first).put("last_name", last))
            .put("type", "Secondary").put("birth_date", "1980-05-17").put("gender", "Male")) as JSONObject
        val passport = call("POST", "person-passport/create", JSONObject()
            .put("person", JSONObject().put("id", person.getString("id")))
            .put("passport", JSONObject().put("country_iso3", "GBR").put("number", "533401177").put("type", "Foreign")
                .put("issued_date", "2020-01-10").put("expire_date", "2030-01-09"))) as JSONObject
        return person.getString("id") to passport.getString("id")
    }

    /** An order for a found flight, London to Paris; returns its id and its leg's id. */
    fun createOrder(pax: Int): Pair<String, String> {
        val suggestions = call("POST", "scheduler/suggest", JSONObject().put("legs", JSONArray().put(JSONObject()
            .put("departure", JSONObject().put("airport_icao", "EGLF"))
            .put("arrival", JSONObject().put("airport_icao", "LFPB"))
            .put("date", "2030-06-01T10:00:00").put("pax", pax)))) as JSONArray
        val suggestion = suggestions.getJSONObject(0)
        val order = call("POST", "order/create", JSONObject()
            .put("suggestion_id", suggestion.getString("id")).put("company_id", suggestion.getString("company_id"))) as JSONObject
        return order.getString("id") to order.getJSONArray("legs").getJSONObject(0).getString("id")
    }

    fun persons(): JSONArray = call("GET", "person/list", null) as JSONArray

    fun passports(personId: String): JSONArray = call("GET", "person-passport/list?person_id=$personId", null) as JSONArray

    fun order(orderId: String): JSONObject = call("GET", "order/get?id=$orderId", null) as JSONObject

    fun tickets(orderId: String, legId: String): JSONArray =
        (call("GET", "ticket-passport/list?order_id=$orderId&order_leg_id=$legId&page=1&per_page=100", null) as JSONObject).getJSONArray("data")

    /**
     * The manager's review: the leg's tickets awaiting review go back with feedback, each of their
     * files marked bad with a comment. The stand-in has no call for it, so its state is changed
     * in place.
     */
    fun giveFeedback(comment: String) {
        val backend = AppStartSupport.backend.javaClass.getDeclaredField("backend").apply { isAccessible = true }.get(AppStartSupport.backend)
        val users = backend.javaClass.getDeclaredField("users").apply { isAccessible = true }.get(backend) as Map<*, *>
        synchronized(backend) {
            users.values.forEach { user ->
                @Suppress("UNCHECKED_CAST")
                val tickets = user!!.javaClass.getDeclaredField("tickets").apply { isAccessible = true }.get(user) as List<JsonObject>
                tickets.filter { it.get("status").asString == "progress" }.forEach { ticket ->
                    ticket.addProperty("status", "feedback")
                    ticket.getAsJsonArray("files").forEach { file ->
                        file.asJsonObject.addProperty("status", "bad")
                        file.asJsonObject.add("comments", JsonArray().apply { add(comment) })
                    }
                }
            }
        }
    }

    /**
     * A ticket for the leg with one file, sent to the manager, as the user's other device would
     * upload it; returns the ticket's id.
     */
    fun submittedTicket(orderId: String, legId: String, file: File): String {
        val ticket = call("POST", "ticket-passport/create", JSONObject().put("order_id", orderId).put("order_leg_id", legId)) as JSONObject
        val boundary = "test-boundary-0123456789"
        val connection = URL(AppStartSupport.backend.baseUrl + "ticket-passport/add-files?ticket_id=" + ticket.getString("id")).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", "Bearer ${tokens.first}")
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")
        connection.outputStream.use {
            it.write("--$boundary\r\nContent-Disposition: form-data; name=\"files\"; filename=\"${file.name}\"\r\nContent-Type: image/png\r\n\r\n".toByteArray())
            it.write(file.readBytes())
            it.write("\r\n--$boundary--\r\n".toByteArray())
        }
        check(connection.responseCode == 200) { "add-files answered ${connection.responseCode}" }
        call("POST", "ticket-passport/submit?id=" + ticket.getString("id"), null)
        return ticket.getString("id")
    }

    private fun call(method: String, path: String, body: JSONObject?): Any {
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

    companion object {
        /** A small PNG file of the given size (the stand-in checks the extension and the size). */
        fun pngFile(name: String, bytes: Int): File = File.createTempFile(name, ".png").apply {
            val header = byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A)
            writeBytes(header + ByteArray(maxOf(0, bytes - header.size)))
        }
    }
}
