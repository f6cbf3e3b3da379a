package ru.obrorio.flighttaxi.modules.purchase.emptyleg

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import org.json.JSONArray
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
import ru.obrorio.flighttaxi.modules.emptylegs.EmptyLegsTestSupport
import ru.obrorio.flighttaxi.modules.purchase.OrderCreatedBone

/**
 * The offer and its purchase: a signed-in user opens an empty leg from the list and buys it, which
 * leads to the order-created screen with the stand-in's new order.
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
            val activity = support.startToEmptyLegs(scenario)
            AppStartSupport.waitUntil { "Paris - London" in support.shownRoutes() }

            // The Paris - London leg departs at a fixed time, so it can be bought at once.
            composeRule.onNodeWithText("Paris - London").performClick()
            val offer = support.shown<EmptyLegSuggestBone>(activity)
            assertEquals("el-0002", offer.offer.id)
            AppStartSupport.waitUntil { offer.currentPrice.value.amount == 4200 }

            composeRule.onAllNodesWithText(activity.getString(R.string.cmn_crtordr_btn))[0].performClick()
            AppStartSupport.waitUntil { activity.bone.skull is OrderCreatedBone }
            val order = (activity.bone.skull as OrderCreatedBone).order
            val atStandIn = support.get("order/list") as JSONArray
            assertEquals(1, atStandIn.length())
            assertEquals(atStandIn.getJSONObject(0).getString("id"), order.id)
            assertEquals("el-0002", atStandIn.getJSONObject(0).getString("empty_leg_id"))
        }
    }
}
