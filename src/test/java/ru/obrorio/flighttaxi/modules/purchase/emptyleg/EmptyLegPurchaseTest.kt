package ru.obrorio.flighttaxi.modules.purchase.emptyleg

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.obrorio.flighttaxi.AppStartSupport
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.modules.emptylegs.EmptyLegListBone
import ru.obrorio.flighttaxi.modules.emptylegs.EmptyLegsTestSupport
import ru.obrorio.flighttaxi.modules.purchase.OrderCreatedBone

/**
 * The offer and its purchase: a signed-in user opens an empty leg from the list and buys it, which
 * leads to the order-created screen with the stand-in's new order; a leg another user booked
 * meanwhile leads back to the list.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.emptylegpurchase"], qualifiers = "w360dp-h1000dp")
class EmptyLegPurchaseTest {

    private val support = EmptyLegsTestSupport("+447700900151")

    @get:Rule
    val rules = support.rules

    private val composeRule = support.composeRule

    @Test
    fun buyingAnEmptyLegCreatesTheOrder() {
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val (activity, offer) = openParisLondon(scenario)
            assertEquals("el-0002", offer.offer.id)

            composeRule.onAllNodesWithText(activity.getString(R.string.cmn_crtordr_btn))[0].performClick()
            AppStartSupport.waitUntil { activity.bone.skull is OrderCreatedBone }
            val order = (activity.bone.skull as OrderCreatedBone).order
            val atStandIn = support.get("order/list") as JSONArray
            assertEquals(1, atStandIn.length())
            assertEquals(atStandIn.getJSONObject(0).getString("id"), order.id)
            assertEquals("el-0002", atStandIn.getJSONObject(0).getString("empty_leg_id"))
        }
    }

    // A sandbox of its own (the app keeps process-wide state, see AppStartSupport), so its
    // stand-in still offers the leg that the other test buys.
    @Test
    @Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.emptylegbooked"])
    fun aLegBookedMeanwhileLeadsBackToTheList() {
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val (activity, offer) = openParisLondon(scenario)

            // Another user buys the same leg at the stand-in.
            val connection = URL(AppStartSupport.backend.baseUrl + "empty-leg/purchase").openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Authorization", "Bearer " + AppStartSupport.signInAtBackend("+447700900152").first)
            connection.setRequestProperty("content-type", "application/json")
            val departure = offer.screenState.value.departureDateTime!!.toString("yyyy-MM-dd'T'HH:mm:ss")
            connection.outputStream.use {
                it.write(JSONObject().put("company_id", offer.offer.companyId).put("empty_leg_id", "el-0002").put("pax", 1).put("departure_date", departure).toString().toByteArray())
            }
            assertEquals(200, connection.responseCode)

            composeRule.onAllNodesWithText(activity.getString(R.string.cmn_crtordr_btn))[0].performClick()
            support.shown<EmptyLegNotAvailableBone>(activity)
            composeRule.onNodeWithText(activity.getString(R.string.cmn_otherofrs_btn)).performClick()
            AppStartSupport.waitUntil { activity.bone.skull === activity.bone.vertebrae.first() }
            AppStartSupport.waitUntil { support.emptyLegsTab(activity).fingertip is EmptyLegListBone }
        }
    }

    /** The Paris - London leg departs at a fixed time, so it can be bought at once. */
    private fun openParisLondon(scenario: ActivityScenario<RootActivity>): Pair<RootActivity, EmptyLegSuggestBone> {
        val activity = support.startToEmptyLegs(scenario)
        AppStartSupport.waitUntil { "Paris - London" in support.shownRoutes() }
        composeRule.onNodeWithText("Paris - London").performClick()
        val offer = support.shown<EmptyLegSuggestBone>(activity)
        AppStartSupport.waitUntil { offer.currentPrice.value.amount == 4200 }
        return activity to offer
    }
}
