package ru.obrorio.flighttaxi.services.analytics

import androidx.test.core.app.ActivityScenario
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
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
import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.modules.dirrections.SearchTestSupport
import ru.obrorio.flighttaxi.modules.purchase.SuggestionListBone

/**
 * The search results screen (an AnalyticsPhalanx) sends its open event through sendAnalyticEvent;
 * it reaches the analytics stand-in with its name and the lowest and highest price as props.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.analytics"])
class AnalyticsPhalanxTest {

    private val support = SearchTestSupport(null)

    @get:Rule
    val rules = support.rules

    @Test
    fun theResultsOpenEventReachesAnalyticsWithItsPrices() {
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToSearch(scenario)
            support.fillOneLeg(activity, "Geneva", "Nice", LocalDate.now().plusDays(3))
            support.directionBone(activity).searchFlight()
            val prices = support.shown<SuggestionListBone>(activity).suggestionsState.value.map { it.price.amount }

            val events = Kodein.global.direct.instance<MixPanelInstanceProvider>().mixPanelInstance.events
            val opened = events.single { it.name == "opened_suggests_screen" }
            assertEquals(prices.min(), opened.props.getInt("MinPrice"))
            assertEquals(prices.max(), opened.props.getInt("MaxPrice"))
        }
    }
}
