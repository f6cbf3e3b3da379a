package ru.obrorio.flighttaxi.modules.passengers

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.obrorio.flighttaxi.AppStartSupport
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.modules.passengers.profilepassengers.OrderProfilePassengerBottomSheetBone

/**
 * Leg passengers: a profile passenger and their passport are added to the leg from the profile
 * sheet; the stand-in's leg has them and the leg's passenger list shows them.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.legpassengers"])
class LegPassengersTest {

    private val support = PassengersTestSupport("+447700900302")
    private val composeRule = createEmptyComposeRule()

    @get:Rule
    val rules: TestRule = RuleChain
        .outerRule { base, _ -> object : Statement() {
            override fun evaluate() {
                support.writePreferences()
                base.evaluate()
            }
        } }
        .around(composeRule)

    @Test
    fun profilePassengerAddedToTheLegIsListedOnTheLeg() {
        val (personId, passportId) = support.createPersonWithPassport("ANNA", "LEE")
        val (orderId, legId) = support.createOrder(pax = 2)

        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToTabs(scenario)
            support.tapPassengersPush(activity, orderId, legId)
            val leg = support.legPassengers(activity)

            composeRule.waitUntil(10_000) { composeRule.onAllNodesWithText(activity.getString(R.string.paxesscr_addfromprfl_btn)).isNotEmpty() }
            composeRule.onNodeWithText(activity.getString(R.string.paxesscr_addfromprfl_btn)).performClick()
            AppStartSupport.waitUntil { activity.bone.skull is OrderProfilePassengerBottomSheetBone }
            composeRule.waitUntil(10_000) { composeRule.onAllNodesWithText("ANNA LEE").isNotEmpty() }
            composeRule.onNodeWithText("ANNA LEE").performClick()

            // The passport's row (it shows the number) chooses it.
            composeRule.waitUntil(10_000) { composeRule.onAllNodesWithText("533401177").isNotEmpty() }
            composeRule.onNodeWithText("533401177").performClick()
            composeRule.onNodeWithText(activity.getString(R.string.mypaxscr_choosedoc_btn)).performClick()

            AppStartSupport.waitUntil { leg.legPassengersState.passengers.size == 1 }
            val passenger = support.order(orderId).getJSONArray("legs").getJSONObject(0).getJSONArray("passengers").getJSONObject(0)
            assertEquals(personId, passenger.getJSONObject("person").getString("id"))
            assertEquals(passportId, passenger.getJSONObject("passport").getString("id"))

            composeRule.onNodeWithText(activity.getString(R.string.paxesscr_addedcounter_btn, 1, 2)).performClick()
            AppStartSupport.waitUntil { activity.bone.skull is LegPassengerListBone }
            composeRule.waitUntil(10_000) { composeRule.onAllNodesWithText("ANNA LEE").isNotEmpty() }

            // The passenger's detail captions the passport's issue date as such.
            composeRule.onNodeWithText("ANNA LEE").performClick()
            composeRule.waitUntil(10_000) { composeRule.onAllNodesWithText(activity.getString(R.string.cmn_dateissue_txt)).isNotEmpty() }
        }
    }

    private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllNodesWithText(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes()
}
