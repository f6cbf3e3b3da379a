package ru.obrorio.flighttaxi

import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import ru.obrorio.flighttaxi.AppStartSupport.baseScreen
import ru.obrorio.flighttaxi.navigation.BottomNavigationWrist

/**
 * On the main tabs, one back press only shows the "press again" toast; a second one within three
 * seconds leaves the app.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.backpress"])
class BackPressTest {

    @Before
    fun guest() {
        AppStartSupport.writePreferences("onBoardingWasShown" to true)
    }

    @Test
    fun backOnceShowsToastTwiceWithinThreeSecondsExits() {
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            var activity: RootActivity? = null
            scenario.onActivity { activity = it }
            AppStartSupport.waitUntil { activity!!.baseScreen is BottomNavigationWrist }

            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            AppStartSupport.waitUntil { true }
            assertEquals(activity!!.getString(R.string.backPressMessage), ShadowToast.getTextOfLatestToast())
            assertFalse(activity!!.isFinishing)

            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            AppStartSupport.waitUntil { true }
            assertTrue(activity!!.isFinishing)
        }
    }
}
