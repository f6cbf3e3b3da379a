package ru.obrorio.flighttaxi.core.utils

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ActivityScenario
import androidx.test.platform.app.InstrumentationRegistry
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import pro.sollarex.kodable.core.utils.dekode
import ru.obrorio.flighttaxi.AppStartSupport
import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.modules.dirrections.SearchTestSupport
import ru.obrorio.flighttaxi.modules.purchase.SuggestionListBone
import ru.obrorio.flighttaxi.services.links.ShareLinkGenerator
import ru.obrorio.flighttaxi.services.network.models.req.SearchDynamicLinkOderSuggest
import ru.obrorio.flighttaxi.services.network.models.res.CityLocationKodable

/**
 * A search link (made by the app's share-link generator, Geneva to Nice) opened while the tabs
 * are up resolves through the dynamic-link stand-in to the search results for its route.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.searchlink"])
class SearchLinkTest {

    private val support = SearchTestSupport(null)

    @get:Rule
    val rules = support.rules

    @Test
    fun aSearchLinkOpensTheResultsForItsRoute() {
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToSearch(scenario)
            val date = LocalDate.now().plusDays(5)
            val leg = SuggestLeg(airport("Geneva", "LSGG"), airport("Nice", "LFMN"), 2, 0, date.toDateTime(LocalTime(12, 0)).toDate())
            var link: String? = null
            GlobalScope.launch(Dispatchers.IO) {
                link = ShareLinkGenerator().generateLink(DynamicLinkDataHolder.SearchLinkDataHolder(SearchDynamicLinkOderSuggest(listOf(leg)), emptyList()))
            }
            AppStartSupport.waitUntil { link != null }

            scenario.onActivity {
                InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            }
            val offers = support.shown<SuggestionListBone>(activity).suggestionsState.value
            assertTrue(offers.isNotEmpty())
            offers.forEach {
                assertEquals("LSGG", it.legs.single().departure.icao)
                assertEquals("LFMN", it.legs.single().arrival.icao)
                assertEquals(date, LocalDate(it.legs.single().date))
            }
        }
    }

    /** The stand-in's city of that name, with the airport of that ICAO code chosen. */
    private fun airport(city: String, icao: String): SuggestAirport {
        val json = URL(AppStartSupport.backend.baseUrl + "location/search-by-name?name=$city").readText()
        val location = CityLocationKodable.dekode(JSONArray(json).getJSONObject(0).toString())
        val airport = location.airports.first { it.icao == icao }
        return SuggestAirport(airport.iata ?: airport.icao, airport.selector, location)
    }
}
