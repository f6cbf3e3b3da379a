package ru.obrorio.flighttaxi.modules.dirrections

import androidx.test.core.app.ActivityScenario
import org.joda.time.LocalDate
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.modules.details.pax.ChangePaxBone
import ru.obrorio.flighttaxi.modules.dirrections.composeviews.NotFoundViewReason

/**
 * A search the stand-in has no aircraft for (more passengers than any aircraft seats) ends on the
 * "not found" sheet, whose new-search button clears the route.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.notfound"])
class NotFoundTest {

    private val support = SearchTestSupport(null)

    @get:Rule
    val rules = support.rules

    @Test
    fun anEmptyResultOpensTheNotFoundSheet() {
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToSearch(scenario)
            support.fillOneLeg(activity, "Geneva", "Nice", LocalDate.now().plusDays(4))
            val direction = support.directionBone(activity)
            direction.presentPaxSettings()
            val pax = support.shown<ChangePaxBone>(activity)
            repeat(18) { pax.plusPaxCount() }
            pax.choosePax()

            direction.searchFlight()
            val notFound = support.shown<NotFoundBone>(activity)
            assertTrue(
                notFound.reason == NotFoundViewReason.BoardNotFound || notFound.reason == NotFoundViewReason.FlightNotAvailable
            )

            notFound.clearRoute()
            assertTrue(direction.searchFormState.departure == null)
        }
    }
}
