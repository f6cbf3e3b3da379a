package ru.obrorio.flighttaxi.modules.profile.accountsettings

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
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
import ru.obrorio.flighttaxi.modules.profile.ProfileTestSupport

/**
 * A user without a name is asked for one on the start; the name given is saved at the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.namerequest"])
class AccountNameRequestTest {

    private val support = ProfileTestSupport("+447700900402", named = false)

    @get:Rule
    val rules = support.rules

    @Test
    fun namelessUserIsAskedForNameAndItIsSaved() {
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToProfile(scenario)
            // The home screen asks a user without a name on the start.
            AppStartSupport.waitUntil { activity.bone.skull is AccountNameRequestBone }
            support.composeRule.waitUntil(10_000) {
                support.composeRule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty()
            }
            support.composeRule.onAllNodes(hasSetTextAction())[0].performTextReplacement("Grace")
            support.composeRule.onNodeWithText(activity.getString(R.string.cmn_save_btn)).performClick()

            AppStartSupport.waitUntil { activity.bone.skull !is AccountNameRequestBone }
            assertEquals("Grace", support.profile().getJSONObject("name").getString("first_name"))
        }
    }
}
