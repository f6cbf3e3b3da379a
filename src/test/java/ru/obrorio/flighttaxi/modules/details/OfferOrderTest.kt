package ru.obrorio.flighttaxi.modules.details

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import org.joda.time.LocalDate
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
import ru.obrorio.flighttaxi.modules.dirrections.SearchTestSupport
import ru.obrorio.flighttaxi.modules.purchase.OrderCreatedBone
import ru.obrorio.flighttaxi.modules.purchase.SuggestionListBone

/**
 * Offer detail and order creation: a signed-in user opens an offer from the results and creates
 * the order, which leads to the order-created screen with the stand-in's new order.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.offerorder"])
class OfferOrderTest {

    private val support = SearchTestSupport("+447700900111")


    @get:Rule
    val rules = support.rules

    @Test
    fun creatingTheOrderOfAnOfferShowsTheCreatedOrder() {
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToSearch(scenario)
            support.fillOneLeg(activity, "Geneva", "Nice", LocalDate.now().plusDays(5))
            support.directionBone(activity).searchFlight()
            val list = support.shown<SuggestionListBone>(activity)
            val offer = list.shownSuggestions.first()

            support.composeRule.onAllNodesWithText(offer.name)[0].performClick()
            val detail = support.shown<SuggestAircraftDetailBone>(activity)
            assertEquals(offer.id, detail.suggestionState.value.id)

            support.composeRule.onAllNodesWithText(activity.getString(R.string.cmn_crtordr_btn))[0].performClick()
            AppStartSupport.waitUntil { activity.bone.skull is OrderCreatedBone }
            val order = (activity.bone.skull as OrderCreatedBone).order
            assertEquals(offer.aircraftTypeId, order.aircraftTypeId)
        }
    }
}
