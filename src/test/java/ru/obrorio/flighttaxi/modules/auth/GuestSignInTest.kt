package ru.obrorio.flighttaxi.modules.auth

import android.view.View
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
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
import ru.obrorio.flighttaxi.ScreenNodes
import ru.obrorio.flighttaxi.modules.pincodeauth.PinCodeBone
import ru.obrorio.flighttaxi.modules.pincodeauth.PinCodeFragment
import ru.obrorio.flighttaxi.modules.profile.InfoPlateState
import ru.obrorio.flighttaxi.navigation.BottomNavigationFragment
import ru.obrorio.flighttaxi.navigation.BottomNavigationWrist
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService
import ru.obrorio.flighttaxi.services.profile.UserService

/**
 * A guest opens the orders tab, logs in by phone and SMS code (after a throttled number and a
 * wrong code), creates a PIN code and is back on the tabs, signed in.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.guestsignin"])
class GuestSignInTest {

    // No compose test rule: the screens run on the app's own recomposer (see ScreenNodes).
    @get:Rule
    val rules: TestRule = TestRule { base, _ -> object : Statement() {
        override fun evaluate() {
            AppStartSupport.writePreferences("onBoardingWasShown" to true)
            base.evaluate()
        }
    } }

    @Test
    fun guestSignsInWithPhoneAndCodeCreatesPinAndLandsOnTabs() {
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            var activity: RootActivity? = null
            scenario.onActivity { activity = it }
            AppStartSupport.waitUntil { activity!!.baseScreen is BottomNavigationWrist }
            val wrist = activity!!.baseScreen as BottomNavigationWrist

            // The orders tab asks a guest to log in.
            val tabs = wrist.sibling as BottomNavigationFragment
            tabs.binding.bottomMenu.selectedItemId = tabs.binding.bottomMenu.menu.getItem(1).itemId
            AppStartSupport.waitUntil { wrist.activeBoneIndex == 1 }
            ScreenNodes.click(activity!!.getString(R.string.cmn_login_btn))
            AppStartSupport.waitUntil { activity!!.bone.skull is RegistrationBone }
            val registration = activity!!.bone.skull as RegistrationBone

            // The stand-in's throttled number answers 429: its message is on the sheet's own plate.
            val tooMany = activity!!.getString(R.string.cmn_toomanyrqst_txt)
            ScreenNodes.replaceText("+447400900429")
            ScreenNodes.click(activity!!.getString(R.string.cmn_continue_btn))
            AppStartSupport.waitUntil { ScreenNodes.withText(tooMany).isNotEmpty() }
            assertEquals(InfoPlateState.Error(tooMany), registration.plateState)

            ScreenNodes.replaceText("+447400123456")
            ScreenNodes.click(activity!!.getString(R.string.cmn_continue_btn))

            // The SMS code screen: the backend stand-in's code is 1234. A wrong one first leaves
            // attempts for the right one.
            AppStartSupport.waitUntil { ScreenNodes.withText(activity!!.getString(R.string.smscodescr_entersms_cta)).isNotEmpty() }
            ScreenNodes.replaceText("1111")
            AppStartSupport.waitUntil { registration.plateState is InfoPlateState.Error }
            assertEquals("Wrong code, attempts left: 2", registration.plateState.text)
            assertFalse(registration.attemptsError)
            ScreenNodes.replaceText("1234")

            AppStartSupport.waitUntil { (activity!!.bone.skull as? PinCodeBone)?.state == PinCodeFragment.State.create }
            enterPin(activity!!, "1357")
            AppStartSupport.waitUntil { (activity!!.bone.skull as? PinCodeBone)?.state == PinCodeFragment.State.repeat }
            enterPin(activity!!, "1357")

            AppStartSupport.waitUntil { activity!!.bone.skull === activity!!.bone.vertebrae.first() }
            assertTrue(activity!!.baseScreen is BottomNavigationWrist)

            val settings: AppSettingsService = Kodein.global.direct.instance()
            val users: UserService = Kodein.global.direct.instance()
            assertNotNull(settings.apiAccessToken)
            AppStartSupport.waitUntil { users.currentUser != null }
            assertEquals("+447400123456", users.currentUser!!.phone)
        }
    }

    private fun enterPin(activity: RootActivity, pin: String) {
        val screen = (activity.bone.skull.sibling as PinCodeFragment).requireView()
        pin.forEach { digit ->
            val id = activity.resources.getIdentifier("numPadBtn$digit", "id", activity.packageName)
            screen.findViewById<View>(id).performClick()
            AppStartSupport.waitUntil { true }
        }
    }
}
