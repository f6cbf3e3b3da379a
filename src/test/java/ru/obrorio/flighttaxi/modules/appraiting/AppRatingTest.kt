package ru.obrorio.flighttaxi.modules.appraiting

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.obrorio.flighttaxi.AppStartSupport
import ru.obrorio.flighttaxi.AppStartSupport.baseScreen
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.modules.profile.ProfileScreenBone
import ru.obrorio.flighttaxi.modules.profile.ProfileTestSupport
import ru.obrorio.flighttaxi.navigation.BottomNavigationWrist

/**
 * "Rate the app" from the profile menu: a user who does not like the app is asked for feedback,
 * which opens the support chat tab.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.apprating"])
class AppRatingTest {

    private val support = ProfileTestSupport("+447700900111")

    @get:Rule
    val rules = support.rules

    @Test
    fun notLikingTheAppLeadsToFeedbackInTheChat() {
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToProfile(scenario)
            val profile = support.shown<ProfileScreenBone>(activity)

            support.composeRule.onNodeWithText(activity.getString(R.string.prflscr_ratemirai_txt)).performScrollTo().performClick()
            AppStartSupport.waitUntil { profile.dialogVisibilityState }
            support.composeRule.onNodeWithText(activity.getString(R.string.banner_likemirai_answ1)).performClick()
            val feedback = activity.getString(R.string.banner_fdbk_qstn)
            AppStartSupport.waitUntil { support.composeRule.onAllNodes(hasText(feedback)).fetchSemanticsNodes().isNotEmpty() }

            support.composeRule.onNodeWithText(activity.getString(R.string.banner_fdbk_answ2)).performClick()
            AppStartSupport.waitUntil { (activity.baseScreen as BottomNavigationWrist).activeBoneIndex == 3 }
            assertFalse(profile.dialogVisibilityState)
        }
    }
}
