package ru.obrorio.flighttaxi.modules.search.mutiple

import androidx.test.core.app.ActivityScenario
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.modules.dirrections.SearchTestSupport
import ru.obrorio.flighttaxi.modules.purchase.SuggestionListBone
import ru.obrorio.flighttaxi.modules.search.PointInputType

/**
 * Multi-leg search: the one-leg route goes on to the multi-leg screen with its return leg, the
 * return gets a date, and the search shows two-leg offers.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.multileg"])
class MultiLegSearchTest {

    private val support = SearchTestSupport(null)

    @get:Rule
    val rules = support.rules

    @Test
    fun aRoundTripShowsTwoLegOffers() {
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToSearch(scenario)
            val outbound = LocalDate.now().plusDays(6)
            support.fillOneLeg(activity, "Geneva", "Nice", outbound)

            support.directionBone(activity).showMultipleLegScreen()
            val multiLeg = support.shown<MultipleFlightBone>(activity)
            assertEquals(2, multiLeg.multiLegDelegate.searchState.value.size)
            multiLeg.showInputSettingsScreen(1, PointInputType.date)
            support.chooseDate(activity, outbound.plusDays(2))

            multiLeg.searchFlight()
            val list = support.shown<SuggestionListBone>(activity)
            val offers = list.suggestionsState.value
            assertTrue(offers.isNotEmpty())
            offers.forEach {
                assertEquals(listOf("LSGG", "LFMN"), it.legs.map { leg -> leg.departure.icao })
                assertEquals(listOf("LFMN", "LSGG"), it.legs.map { leg -> leg.arrival.icao })
            }
        }
    }
}
