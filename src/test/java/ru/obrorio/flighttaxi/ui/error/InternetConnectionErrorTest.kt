package ru.obrorio.flighttaxi.ui.error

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
import ru.obrorio.flighttaxi.modules.supportchat.TabsTestSupport

/**
 * The no-internet sheet (nothing presents it in the app; the tabs show their error plate instead)
 * shows its message when presented.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.connectionerror"])
class InternetConnectionErrorTest {

    private val support = TabsTestSupport()

    @get:Rule
    val rules = support.rules

    @Test
    fun connectionErrorSheetShowsItsMessage() {
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToTab(scenario, 0)
            activity.bone.present(InternetConnectionErrorBone())
            AppStartSupport.waitUntil {
                val top = activity.bone.skull
                top is InternetConnectionErrorBone && (top.sibling as? Fragment)?.view != null
            }
            support.waitForText(activity.getString(R.string.cmn_smthwentwrong_alert))
        }
    }
}
