package ru.obrorio.flighttaxi.modules.tailoredoffers

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.modules.dirrections.SearchTestSupport
import ru.obrorio.flighttaxi.modules.tailoredoffers.screens.PackageAndDealsBone

/**
 * Deals: "view all" on the home screen opens the list of the stand-in's deals, and a deal opens
 * its details.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.deals"])
class DealsTest {

    private val support = SearchTestSupport(null)


    @get:Rule
    val rules = support.rules

    @Test
    fun theDealsListOpensADealsDetails() {
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToSearch(scenario)
            support.directionBone(activity).showAllDealsScreen()
            val deals = support.shown<PackageAndDealsBone>(activity)
            assertEquals(listOf("deal-alps", "deal-riviera"), deals.deals.map { it.id })

            support.composeRule.onAllNodesWithText(deals.deals[1].title, substring = true)[0].performClick()
            val detail = support.shown<TailoredOfferInfoBone>(activity)
            assertEquals("deal-riviera", detail.offer.id)
        }
    }
}
