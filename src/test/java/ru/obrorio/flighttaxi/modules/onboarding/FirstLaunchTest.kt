package ru.obrorio.flighttaxi.modules.onboarding

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.obrorio.flighttaxi.AppStartSupport
import ru.obrorio.flighttaxi.AppStartSupport.baseScreen
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.modules.splash.SplashBone
import ru.obrorio.flighttaxi.navigation.BottomNavigationWrist
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService

/**
 * First launch: splash, then the onboarding slides, then the main tabs; the next start goes from
 * splash straight to the tabs.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.firstlaunch"])
class FirstLaunchTest {

    private val composeRule = createEmptyComposeRule()

    @get:Rule
    val rules: TestRule = RuleChain
        .outerRule { base, _ -> object : org.junit.runners.model.Statement() {
            override fun evaluate() {
                AppStartSupport.writePreferences()
                base.evaluate()
            }
        } }
        .around(composeRule)

    @Test
    fun splashThenOnboardingThenTabsAndNotAgain() {
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            var activity: RootActivity? = null
            scenario.onActivity { activity = it }
            assertTrue(activity!!.baseScreen is SplashBone || activity!!.baseScreen is OnBoardingBone)

            AppStartSupport.waitUntil { activity!!.baseScreen is OnBoardingBone }

            // Two slides: the first "Continue" pages on, the second finishes.
            composeRule.onNodeWithText("Continue").performClick()
            // The page animation runs on the main looper's frames; the first slide leaves once it ends.
            AppStartSupport.waitUntil {
                composeRule.onAllNodesWithText(activity!!.getString(R.string.onboardscr_1_page_title))
                    .fetchSemanticsNodes().isEmpty()
            }
            // The button ignores a tap within 300 ms of the last one, as a user's next tap comes later.
            AppStartSupport.passTime(300)
            composeRule.onNodeWithText("Continue").performClick()
            AppStartSupport.waitUntil { activity!!.baseScreen is BottomNavigationWrist }

            val settings: AppSettingsService = Kodein.global.direct.instance()
            assertTrue(settings.onboardingWasShown)
        }

        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            var activity: RootActivity? = null
            scenario.onActivity { activity = it }
            var sawOnboarding = false
            AppStartSupport.waitUntil {
                sawOnboarding = sawOnboarding || activity!!.baseScreen is OnBoardingBone
                activity!!.baseScreen is BottomNavigationWrist
            }
            assertFalse(sawOnboarding)
        }
    }
}
