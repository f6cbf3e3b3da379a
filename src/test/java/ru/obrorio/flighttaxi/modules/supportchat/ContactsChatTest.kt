package ru.obrorio.flighttaxi.modules.supportchat

import android.Manifest
import android.webkit.MimeTypeMap
import android.widget.EditText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.test.core.app.ActivityScenario
import java.io.File
import kotlinx.coroutines.runBlocking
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

/**
 * The contacts tab opens the support chat (over the chat stand-in); a message and a file sent
 * there show in the chat.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.contactschat"])
class ContactsChatTest {

    private val support = TabsTestSupport()

    @get:Rule
    val rules = support.rules

    @Test
    fun contactsOpenTheChatAndASentMessageShows() {
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToTab(scenario, 3)
            shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            support.shownOnTab<ContactsBone>(activity, 3)

            support.composeRule.onNodeWithText(activity.getString(R.string.cmn_contactmgr_btn)).performClick()
            val chat = support.shownOnTab<SupportChatBone>(activity, 3)

            val view = (chat.sibling as Fragment).requireView()
            view.findViewById<EditText>(R.id.messageText).setText("Is there a flight to Nice tomorrow?")
            view.findViewById<android.view.View>(R.id.sendBtn).performClick()
            AppStartSupport.waitUntil { true }

            support.waitForText("Is there a flight to Nice tomorrow?")
            // The message field keeps no negative padding.
            assertEquals(0, view.findViewById<android.view.View>(R.id.textField).paddingBottom)

            shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf")
            val file = File(activity.cacheDir, "Mirai_passport.pdf").apply { writeText("%PDF-1.4") }
            chat.showFileLocationDialog()
            AppStartSupport.waitUntil { activity.bone.skull is ChooseGetFileBone }
            runBlocking { (activity.bone.skull as ChooseGetFileBone).callback(listOf(file)) }
            support.waitForText("Mirai_passport.pdf")
        }
    }
}
