package ru.obrorio.flighttaxi.core.dialogs.bottomsheets.seatsinfo

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.test.core.app.ActivityScenario
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.obrorio.flighttaxi.AppStartSupport
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.modules.dirrections.DirectionBone
import ru.obrorio.flighttaxi.modules.supportchat.TabsTestSupport

/**
 * The individual-seats sheet opens from the search screen and closes on its answer.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.seatsinfo"])
class IndividualSeatsInfoTest {

    private val support = TabsTestSupport()

    @get:Rule
    val rules = support.rules

    @Test
    fun seatsInfoOpensFromSearchAndClosesOnAnswer() {
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToTab(scenario, 0)
            support.shownOnTab<DirectionBone>(activity, 0).presentSeatsInfo()
            AppStartSupport.waitUntil {
                val top = activity.bone.skull
                top is IndividualSeatsInfoBone && (top.sibling as? Fragment)?.view != null
            }

            support.composeRule.onNodeWithText(activity.getString(R.string.indivseatbtmsht_answ1)).performClick()
            AppStartSupport.waitUntil { activity.bone.skull !is IndividualSeatsInfoBone }
        }
    }
}
