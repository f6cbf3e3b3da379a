package ru.obrorio.flighttaxi.modules.profile

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONArray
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
import ru.obrorio.flighttaxi.modules.profile.paymentinformation.profileswifttemplates.SwiftTemplateDetailsBone
import ru.obrorio.flighttaxi.modules.profile.paymentinformation.profileswifttemplates.SwiftTemplatesState
import ru.obrorio.flighttaxi.services.network.models.res.SwiftDetails

/**
 * Payment information from the profile menu: the invoice-templates tab adds a SWIFT template,
 * which the stand-in keeps and the list shows.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.paymentinformation"])
class PaymentInformationTest {

    private val support = ProfileTestSupport("+447700900111")

    @get:Rule
    val rules = support.rules

    @Test
    fun addedSwiftTemplateIsKeptAndListed() {
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToProfile(scenario)
            support.shown<ProfileScreenBone>(activity)
            val templates = activity.getString(R.string.pmntinfoscr_invctmpltstabswitch_title)

            support.composeRule.onNodeWithText(templates).performScrollTo().performClick()
            val payment = support.shown<PaymentInformationBone>(activity)
            support.composeRule.onNodeWithText(templates).performClick()
            AppStartSupport.waitUntil { payment.selectedTabIndex.value == 1 }

            support.composeRule.onNodeWithText(activity.getString(R.string.pmntinfoscr_invctmpltstabswitch_addtmplt_btn)).performClick()
            val details = support.shown<SwiftTemplateDetailsBone>(activity)
            MainScope().launch { details.onSaveClick(SwiftDetails.empty, SwiftTemplatesState("ACME Ltd", "1 Main Street")) }

            support.shown<PaymentInformationBone>(activity)
            val list = support.call("GET", "swift-details/list") as JSONArray
            assertEquals("ACME Ltd", list.getJSONObject(0).getString("bill_to"))
            AppStartSupport.waitUntil { support.composeRule.onAllNodes(hasText("ACME Ltd")).fetchSemanticsNodes().isNotEmpty() }
        }
    }
}
