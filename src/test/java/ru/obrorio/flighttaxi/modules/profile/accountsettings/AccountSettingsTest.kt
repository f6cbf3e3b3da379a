package ru.obrorio.flighttaxi.modules.profile.accountsettings

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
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
import ru.obrorio.flighttaxi.modules.auth.AppNotificationController
import ru.obrorio.flighttaxi.modules.auth.InfoPlateType
import ru.obrorio.flighttaxi.modules.profile.EditAccountSettingsBone
import ru.obrorio.flighttaxi.modules.profile.ProfileScreenBone
import ru.obrorio.flighttaxi.modules.profile.ProfileTestSupport
import ru.obrorio.flighttaxi.modules.profile.VerifyEmailScreenState

/**
 * Account settings from the profile header: the name edited there is saved at the stand-in and
 * shown; a wrong email code shows the stand-in's error.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.accountsettings"])
class AccountSettingsTest {

    private val support = ProfileTestSupport("+447700900111")

    @get:Rule
    val rules = support.rules

    @Test
    fun editedNameIsSavedAndShownAndWrongEmailCodeShowsError() {
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToProfile(scenario)
            val profile = support.shown<ProfileScreenBone>(activity)
            AppStartSupport.waitUntil { profile.user != null }
            support.composeRule.onNodeWithText("Ada").performClick()
            support.shown<AccountSettingsBone>(activity)

            // The name row opens the name sheet.
            support.composeRule.onNodeWithText("Ada").performClick()
            AppStartSupport.waitUntil { activity.bone.skull is EditAccountSettingsBone }
            support.composeRule.waitUntil(10_000) {
                support.composeRule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty()
            }
            support.composeRule.onNode(hasSetTextAction()).performTextReplacement("Grace")
            support.composeRule.onNodeWithText(activity.getString(R.string.cmn_save_btn)).performClick()

            AppStartSupport.waitUntil { activity.bone.skull !is EditAccountSettingsBone }
            assertEquals("Grace", support.profile().getJSONObject("name").getString("first_name"))
            AppStartSupport.waitUntil { support.composeRule.onAllNodes(androidx.compose.ui.test.hasText("Grace")).fetchSemanticsNodes().isNotEmpty() }

            // The email row: the address, then a wrong code.
            support.composeRule.onNodeWithText(activity.getString(R.string.cmn_email_txt)).performClick()
            AppStartSupport.waitUntil { activity.bone.skull is EditAccountSettingsBone }
            val email = activity.bone.skull as EditAccountSettingsBone
            support.composeRule.waitUntil(10_000) {
                support.composeRule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty()
            }
            support.composeRule.onAllNodes(hasSetTextAction())[0].performTextReplacement("ada@example.com")
            support.composeRule.onNodeWithText(activity.getString(R.string.acctsettscr_emailbtmsht_verify_btn)).performClick()
            AppStartSupport.waitUntil { email.screeState.value is VerifyEmailScreenState.EnterCode }
            assertEquals("ada@example.com", support.profile().getString("email_unconfirmed"))

            support.composeRule.waitUntil(10_000) {
                support.composeRule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty()
            }
            support.composeRule.onNode(hasSetTextAction()).performTextReplacement("0000")
            AppStartSupport.waitUntil {
                AppNotificationController.notificationVisibilityState && AppNotificationController.notificationType is InfoPlateType.Error
            }
            // The stand-in's CODE_HASH_NOT_FOUND answer is turned into the app's own error text.
            assertTrue(AppNotificationController.notificationType.text.isNotBlank())
            assertTrue(activity.bone.skull === email && email.screeState.value is VerifyEmailScreenState.EnterCode)
        }
    }
}
