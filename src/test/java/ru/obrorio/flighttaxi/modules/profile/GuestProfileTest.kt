package ru.obrorio.flighttaxi.modules.profile

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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
import ru.obrorio.flighttaxi.modules.auth.RegistrationBone

/**
 * The profile tab of a guest: its login entry opens the registration.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.guestprofile"])
class GuestProfileTest {

    private val support = ProfileTestSupport(null)

    @get:Rule
    val rules = support.rules

    @Test
    fun guestProfileLoginOpensRegistration() {
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToProfile(scenario)
            support.shown<LogoutProfileBone>(activity)

            support.composeRule.onNodeWithText(activity.getString(R.string.cmn_login_btn)).performClick()
            AppStartSupport.waitUntil { activity.bone.skull is RegistrationBone }
        }
    }
}
