package ru.obrorio.flighttaxi.modules.profile

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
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
import ru.obrorio.flighttaxi.modules.emptylegs.EmptyLegsTestSupport
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.LocationSearchBone
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.data.SelectionData

/**
 * Hot-offer subscriptions, opened from the empty-leg list: subscribing to a direction lists it
 * (on screen and at the stand-in), and removing it leaves the list as before.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.hotoffersubscription"], qualifiers = "w360dp-h1000dp")
class HotOfferSubscriptionTest {

    private val support = EmptyLegsTestSupport("+447700900152")

    @get:Rule
    val rules = support.rules

    private val composeRule = support.composeRule

    private fun subscriptionsAtStandIn() = (support.get("empty-leg-subscription/list") as JSONObject).getJSONArray("data").length()

    @Test
    fun subscribingToADirectionThenRemovingItLeavesTheListAsBefore() {
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToEmptyLegs(scenario)
            assertEquals(0, subscriptionsAtStandIn())

            support.listBone(activity).presentEmptyLegSubscriptionScreen()
            val screen = support.shown<HotOfferSubscriptionBone>(activity)
            AppStartSupport.waitUntil { screen.subscriptions.value != null }

            // "My directions" on opens the form: from London, then subscribe. The switch rows make
            // no semantics node, so both switches are siblings of its title: it is the second one.
            val own = activity.getString(R.string.emptysubscr_subownswitcher_title)
            composeRule.onAllNodes(hasClickAction() and hasAnySibling(hasText(own)))[1].performClick()
            // The empty-leg list under it has a "From" filter chip too; the form's field is beside "To".
            val fromField = hasText(activity.getString(R.string.from)) and hasAnySibling(hasText(activity.getString(R.string.cmn_to_txt)))
            AppStartSupport.waitUntil { composeRule.onAllNodes(fromField).fetchSemanticsNodes().isNotEmpty() }
            composeRule.onNode(fromField).performClick()
            val search = support.shown<LocationSearchBone>(activity)
            search.searchLocation("London")
            AppStartSupport.waitUntil { search.locationDataSource.locationFlow.value?.first == "London" }
            search.selectItem(search.locationDataSource.locationFlow.value!!.second.first(), SelectionData("London"))
            AppStartSupport.waitUntil { support.top(activity) === screen }
            composeRule.onNodeWithText(activity.getString(R.string.rls_sbscr_txt)).performClick()

            val delete = activity.getString(R.string.delete_empty_leg_subscription_string)
            AppStartSupport.waitUntil { composeRule.onAllNodes(hasText(delete)).fetchSemanticsNodes().size == 1 }
            assertEquals(1, subscriptionsAtStandIn())
            assertEquals(1, screen.subscriptions.value?.size)

            composeRule.onNodeWithText(delete).performClick()
            AppStartSupport.waitUntil { composeRule.onAllNodes(hasText(delete)).fetchSemanticsNodes().isEmpty() }
            AppStartSupport.waitUntil { screen.subscriptions.value?.isEmpty() == true }
            assertEquals(0, subscriptionsAtStandIn())
        }
    }
}
