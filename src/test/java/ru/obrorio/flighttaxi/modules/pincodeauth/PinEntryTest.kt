package ru.obrorio.flighttaxi.modules.pincodeauth

import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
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
import ru.obrorio.flighttaxi.AppStartSupport.enterPin
import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.modules.auth.RegistrationBone
import ru.obrorio.flighttaxi.navigation.BottomNavigationWrist
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService

/**
 * A signed-in user starts the app: the PIN code is asked for (created on the first start), the
 * right one opens the tabs, and five wrong ones sign the user out.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.pinentry"])
class PinEntryTest {

    @Before
    fun signedInUser() {
        val (access, refresh) = AppStartSupport.signInAtBackend("+447700900777")
        AppStartSupport.writePreferences("onBoardingWasShown" to true, "accessToken" to access, "refreshToken" to refresh)
    }

    @Test
    fun signedInUserEntersPinAndFiveWrongOnesSignOut() {
        // First start: no PIN yet, so one is created and repeated.
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = scenario.activity()
            AppStartSupport.waitUntil { (activity.baseScreen as? PinCodeBone)?.state == PinCodeFragment.State.create }
            enterPin(activity, "2468")
            AppStartSupport.waitUntil { (activity.baseScreen as? PinCodeBone)?.state == PinCodeFragment.State.repeat }
            enterPin(activity, "2468")
            AppStartSupport.waitUntil { activity.baseScreen is BottomNavigationWrist }
        }

        // Next start: the PIN is asked for; after a wrong one, the right one opens the tabs and
        // the tries left are five again.
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = scenario.activity()
            AppStartSupport.waitUntil { (activity.baseScreen as? PinCodeBone)?.state == PinCodeFragment.State.enter }
            enterPin(activity, "1111")
            AppStartSupport.passTime(2100)
            enterPin(activity, "2468")
            AppStartSupport.waitUntil { activity.baseScreen is BottomNavigationWrist }
            assertEquals(5, Kodein.global.direct.instance<AppSettingsService>().numEffortToLogout)
        }

        // Five wrong PIN codes sign the user out: the tabs as a guest, with the login over them.
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = scenario.activity()
            AppStartSupport.waitUntil { (activity.baseScreen as? PinCodeBone)?.state == PinCodeFragment.State.enter }
            repeat(5) {
                enterPin(activity, "1111")
                // The error state clears the entered digits after two seconds.
                if (it < 4) AppStartSupport.passTime(2100)
            }
            AppStartSupport.waitUntil { activity.baseScreen is BottomNavigationWrist && activity.bone.skull is RegistrationBone }

            val settings: AppSettingsService = Kodein.global.direct.instance()
            assertNull(settings.apiAccessToken)
            assertNull(settings.apiRefreshToken)
            assertTrue(settings.pincode == "none")
        }
    }

    private fun ActivityScenario<RootActivity>.activity(): RootActivity {
        var activity: RootActivity? = null
        onActivity { activity = it }
        return activity!!
    }
}
