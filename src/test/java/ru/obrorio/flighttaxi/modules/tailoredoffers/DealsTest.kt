package ru.obrorio.flighttaxi.modules.tailoredoffers

import android.Manifest
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.obrorio.flighttaxi.AppStartSupport
import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.modules.dirrections.SearchTestSupport
import ru.obrorio.flighttaxi.modules.tailoredoffers.screens.PackageAndDealsBone

/**
 * Deals: "view all" on the home screen opens the list of the stand-in's deals, a deal opens its
 * details, and its share icon offers the deal's link.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.deals"])
class DealsTest {

    private val support = SearchTestSupport(null)


    @get:Rule
    val rules = support.rules

    @Test
    fun theDealsListOpensADealsDetails() {
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToSearch(scenario)
            support.directionBone(activity).showAllDealsScreen()
            val deals = support.shown<PackageAndDealsBone>(activity)
            assertEquals(listOf("deal-alps", "deal-riviera"), deals.deals.map { it.id })

            support.composeRule.onAllNodesWithText(deals.deals[1].title, substring = true)[0].performClick()
            val detail = support.shown<TailoredOfferInfoBone>(activity)
            assertEquals("deal-riviera", detail.offer.id)

            shadowOf(activity.application).grantPermissions(Manifest.permission.READ_CONTACTS)
            // The header's icons, back and share, stand beside the deal's name.
            support.composeRule.onAllNodes(hasContentDescription("") and hasClickAction() and hasAnySibling(hasText(detail.offer.name))).onLast().performClick()
            AppStartSupport.waitUntil { shadowOf(activity.application).peekNextStartedActivity() != null }
            val chooser = shadowOf(activity.application).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val link = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)
            val deepLink = FirebaseDynamicLinks.getInstance().getDynamicLink(Uri.parse(link)).result!!.link!!
            assertEquals("deal-riviera", deepLink.getQueryParameter("id"))
        }
    }
}
