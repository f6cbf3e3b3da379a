package ru.obrorio.flighttaxi.modules.details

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
import ru.obrorio.flighttaxi.AppStartSupport
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.ScreenNodes
import ru.obrorio.flighttaxi.modules.details.pax.ChangePaxBone
import ru.obrorio.flighttaxi.modules.dirrections.SearchTestSupport
import ru.obrorio.flighttaxi.modules.purchase.SuggestionListBone
import ru.obrorio.flighttaxi.services.storages.AircraftTypeStorage

/**
 * Changing the passengers of an offer beyond what its aircraft seats presents the
 * invalid-parameters screen; its search goes back to the results for the new passengers.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.invalidparameters"])
class InvalidParametersTest {

    private val support = SearchTestSupport(null)

    // No compose test rule: the screens run on the app's own recomposer (see ScreenNodes).
    @get:Rule
    val rules = support.preferences

    @Test
    fun tooManyPassengersForTheOfferLeadBackToNewResults() {
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToSearch(scenario)
            support.fillOneLeg(activity, "Geneva", "Nice", LocalDate.now().plusDays(7))
            support.directionBone(activity).searchFlight()
            val list = support.shown<SuggestionListBone>(activity)
            val capacity = { typeId: String -> AircraftTypeStorage.data.first { it.id == typeId }.maxCapacity }
            val small = list.shownSuggestions.minBy { capacity(it.aircraftTypeId) }
            val pax = capacity(small.aircraftTypeId) + 1

            list.showSuggestion(small)
            val detail = support.shown<SuggestAircraftDetailBone>(activity)
            detail.showPaxSettingsScreen(detail.suggestionState.value.legs.first())
            val paxPicker = support.shown<ChangePaxBone>(activity)
            repeat(pax - paxPicker.paxValue) { paxPicker.plusPaxCount() }
            paxPicker.choosePax()

            support.shown<InvalidParametersInformationBone>(activity)
            ScreenNodes.click(activity.getString(R.string.cmn_srchotherflights_btn))
            AppStartSupport.waitUntil { support.top(activity) === list }
            val offers = list.suggestionsState.value
            assertTrue(offers.isNotEmpty())
            offers.forEach {
                assertTrue(capacity(it.aircraftTypeId) >= pax)
                assertEquals(pax, it.legs.single().pax)
            }
        }
    }
}
