package ru.obrorio.flighttaxi.modules.appblocking

import androidx.compose.ui.test.onNodeWithText
import androidx.fragment.app.Fragment
import androidx.test.core.app.ActivityScenario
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
import ru.obrorio.flighttaxi.modules.supportchat.TabsTestSupport

/**
 * The API answering 426 (update needed) brings up the update screen over the start.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.appblocking"])
class AppBlockingTest {

    private val support = TabsTestSupport()

    @get:Rule
    val rules = support.rules

    @Test
    fun upgradeRequiredBringsUpTheUpdateScreen() {
        AppStartSupport.backend.forceStatus("*", 426)
        try {
            ActivityScenario.launch(RootActivity::class.java).use { scenario ->
                val activity = support.activity(scenario)
                AppStartSupport.waitUntil {
                    val top = activity.bone.skull
                    top is AppBlockingBone && (top.sibling as? Fragment)?.view != null
                }
                assertEquals(BlockAppReason.NeedUpdate, (activity.bone.skull as AppBlockingBone).blockAppReason)
                support.waitForText(activity.getString(R.string.updateappscr_update_btn))
                support.composeRule.onNodeWithText(activity.getString(R.string.updateappscr_update_btn)).assertExists()
            }
        } finally {
            AppStartSupport.backend.forceStatus("*", null)
        }
    }
}
