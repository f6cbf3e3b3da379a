package ru.obrorio.flighttaxi.modules.invitefriend

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.obrorio.flighttaxi.AppStartSupport
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.modules.profile.ProfileScreenBone
import ru.obrorio.flighttaxi.modules.profile.ProfileTestSupport

/**
 * Invite a friend from the profile card: the stand-in's invitation link is shown, copied and
 * shared, and its QR code opens (the QR entry is in the layout for screens 360dp wide and more).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.invitefriend"], qualifiers = "w411dp-h891dp")
class InviteFriendTest {

    private val support = ProfileTestSupport("+447700900111")

    @get:Rule
    val rules = support.rules

    @Test
    fun invitationLinkIsShownCopiedSharedAndItsQrCodeOpens() {
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToProfile(scenario)
            support.shown<ProfileScreenBone>(activity)
            val link = support.call("GET", "profile/get-bring-friend-link") as String

            support.composeRule.onNodeWithText(activity.getString(R.string.bfscr_title)).performClick()
            AppStartSupport.waitUntil { activity.bone.skull is InviteFriendBone }
            val invite = activity.bone.skull as InviteFriendBone
            AppStartSupport.waitUntil { support.composeRule.onAllNodes(hasText(link)).fetchSemanticsNodes().isNotEmpty() }

            invite.copyLinkToClipboard()
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            assertEquals(link, clipboard.primaryClip!!.getItemAt(0).text.toString())

            // The share button: the one beside the link without a text.
            shadowOf(activity.application).grantPermissions(Manifest.permission.READ_CONTACTS)
            support.composeRule.onNode(hasClickAction() and hasAnySibling(hasText(link)) and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text))
                .performSemanticsAction(SemanticsActions.OnClick)
            val chooser = shadowOf(activity.application).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)
            assertEquals(activity.getString(R.string.bfscr_sharebtmsht_joinmirai_txt, link), shared)

            support.composeRule.onNodeWithText(activity.getString(R.string.addcpnbtmsht_scanqrcode_btn)).performSemanticsAction(SemanticsActions.OnClick)
            AppStartSupport.waitUntil { activity.bone.skull is QrCodeBone }
            AppStartSupport.waitUntil {
                support.composeRule.onAllNodes(hasText(activity.getString(R.string.bfscr_qrcodebtmsht_title))).fetchSemanticsNodes().isNotEmpty()
            }
        }
    }
}
