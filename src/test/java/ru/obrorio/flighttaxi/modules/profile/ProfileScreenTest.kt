package ru.obrorio.flighttaxi.modules.profile

import android.widget.TextView
import androidx.compose.ui.test.onNodeWithText
import androidx.fragment.app.Fragment
import androidx.test.core.app.ActivityScenario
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

/**
 * The profile tab of a signed-in user: the name and phone from the stand-in, the account balance
 * and the menu.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.profilescreen"])
class ProfileScreenTest {

    private val support = ProfileTestSupport("+447700900111")

    @get:Rule
    val rules = support.rules

    @Test
    fun profileShowsUserBalanceAndMenu() {
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToProfile(scenario)
            val profile = support.shown<ProfileScreenBone>(activity)

            AppStartSupport.waitUntil { profile.user != null }
            support.composeRule.onNodeWithText("Ada").assertExists()
            support.composeRule.onNodeWithText("+447700900111").assertExists()
            support.composeRule.onNodeWithText(activity.getString(R.string.cmn_cpn_txt)).assertExists()

            val view = (profile.sibling as Fragment).requireView()
            AppStartSupport.waitUntil {
                view.findViewById<TextView>(R.id.accountBalance)?.text?.isNotEmpty() == true
            }
            assertTrue(view.findViewById<TextView>(R.id.accountBalance).text.contains("2"))
        }
    }
}
