package ru.obrorio.flighttaxi.modules.dirrections

import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.obrorio.flighttaxi.AppStartSupport
import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.modules.purchase.SuggestionListBone
import ru.obrorio.flighttaxi.services.analytics.MixPanelInstanceProvider

/**
 * Home search (tab 0): two airports picked by name in the location search, a date in the calendar,
 * then the search shows the stand-in's offers for that route, and the results screen's event
 * reaches analytics.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.homesearch"])
class HomeSearchTest {

    private val support = SearchTestSupport(null)


    @get:Rule
    val rules = support.rules

    @Test
    fun pickedRouteAndDateShowTheOffersForThatRoute() {
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToSearch(scenario)
            val date = LocalDate.now().plusDays(3)
            support.fillOneLeg(activity, "Geneva", "Nice", date)

            val form = support.directionBone(activity).searchFormState
            assertEquals("GVA → NCE", form.routeTitle)
            assertEquals(date, form.departureDate)

            support.directionBone(activity).searchFlight()
            val list = support.shown<SuggestionListBone>(activity)

            val offers = list.suggestionsState.value
            assertTrue(offers.isNotEmpty())
            offers.forEach {
                assertEquals("LSGG", it.legs.single().departure.icao)
                assertEquals("LFMN", it.legs.single().arrival.icao)
                assertEquals(date, LocalDate(it.legs.single().date))
            }
            support.composeRule.waitForIdle()
            assertTrue(support.composeRule.onAllNodesWithText(offers.first().name).fetchSemanticsNodes().isNotEmpty())

            // The results screen (an AnalyticsPhalanx) sends its open event with the lowest and highest price.
            val prices = offers.map { it.price.amount }
            val events = Kodein.global.direct.instance<MixPanelInstanceProvider>().mixPanelInstance.events
            val opened = events.single { it.name == "opened_suggests_screen" }
            assertEquals(prices.min(), opened.props.getInt("MinPrice"))
            assertEquals(prices.max(), opened.props.getInt("MaxPrice"))
        }
    }
}
