package ru.obrorio.flighttaxi.modules.screenshotblocker

import android.content.ContentUris
import android.content.pm.PackageInfo
import android.provider.MediaStore
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.Assert.assertTrue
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
import ru.obrorio.flighttaxi.modules.dirrections.DirectionBone
import ru.obrorio.flighttaxi.modules.dirrections.RequestSuggestionsShowAction
import ru.obrorio.flighttaxi.modules.purchase.SuggestionListBone
import ru.obrorio.flighttaxi.modules.supportchat.TabsTestSupport
import ru.obrorio.flighttaxi.services.network.models.req.Leg
import ru.obrorio.flighttaxi.services.network.models.res.LocationSelector
import ru.obrorio.flighttaxi.services.storages.SuggestStorage
import kotlin.concurrent.thread

/**
 * A screenshot taken on the search results presents the "found it cheaper?" sheet, whose button
 * sends the prefilled WhatsApp message.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.screenshotshare"])
class ScreenshotShareTest {

    private val support = TabsTestSupport()

    @get:Rule
    val rules = support.rules

    @Test
    fun screenshotOnResultsPresentsTheShareSheet() {
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToTab(scenario, 0)
            shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
            val direction = support.shownOnTab<DirectionBone>(activity, 0)

            val leg = Leg(LocationSelector(null, "EGLF", null), LocationSelector(null, "LFPB", null), 2, 20, DateTime.now().plusDays(10).toDate())
            var suggestions: List<ru.obrorio.flighttaxi.services.network.models.res.Suggestions>? = null
            thread { suggestions = runBlocking { SuggestStorage.calculateLegsSuggestions(listOf(leg)) } }
            AppStartSupport.waitUntil { suggestions != null }
            assertTrue(suggestions!!.isNotEmpty())
            runBlocking { RequestSuggestionsShowAction(direction, suggestions!!, null).run() }
            support.shownOnTab<SuggestionListBone>(activity, 0)

            activity.contentResolver.notifyChange(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 42), null)
            AppStartSupport.waitUntil {
                val top = activity.bone.skull
                top is ShareScreenShotLinkBone && (top.sibling as? Fragment)?.view != null
            }

            support.composeRule.onNodeWithText(activity.getString(R.string.whatsapp)).performClick()
            val intent = shadowOf(activity.application).nextStartedActivity
            assertTrue(intent.dataString!!.startsWith("https://api.whatsapp.com/send?phone=+440000000000&text=Hi! Do you have any discounts?"))
        }
    }
}
