package ru.obrorio.flighttaxi.modules.supportchat

import android.content.Intent
import android.content.pm.PackageInfo
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.RootActivity

/**
 * The WhatsApp entry of the contacts tab opens WhatsApp's chat with the support number and the
 * (empty) prefilled text; the phone number opens the dialer with it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.contactswhatsapp"])
class ContactsWhatsAppTest {

    private val support = TabsTestSupport()

    @get:Rule
    val rules = support.rules

    @Test
    fun whatsAppAndPhoneEntriesFireTheirIntents() {
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToTab(scenario, 3)
            shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
            support.shownOnTab<ContactsBone>(activity, 3)

            support.composeRule.onNodeWithText(activity.getString(R.string.whatsapp)).performClick()

            val intent = shadowOf(activity.application).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals("https://api.whatsapp.com/send?phone=+440000000000&text=", intent.dataString)

            support.composeRule.onNodeWithText(activity.getString(R.string.mirai_phone_number)).performClick()
            val dial = shadowOf(activity.application).nextStartedActivity
            assertEquals(Intent.ACTION_DIAL, dial.action)
            assertEquals(activity.getString(R.string.mirai_phone_number), dial.data!!.schemeSpecificPart)
        }
    }
}
