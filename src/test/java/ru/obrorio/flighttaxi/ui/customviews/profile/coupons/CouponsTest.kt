package ru.obrorio.flighttaxi.ui.customviews.profile.coupons

import android.Manifest
import android.net.Uri
import androidx.camera.core.ImageAnalysis
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.fragment.app.Fragment
import androidx.test.core.app.ActivityScenario
import org.json.JSONArray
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
import ru.obrorio.flighttaxi.modules.details.couponBottomSheets.CouponSuccessBone
import ru.obrorio.flighttaxi.modules.profile.ProfileScreenBone
import ru.obrorio.flighttaxi.modules.profile.ProfileTestSupport
import ru.obrorio.flighttaxi.modules.qrcode.QrCodeScanBone
import ru.obrorio.flighttaxi.services.storages.CouponStorage

/**
 * Coupons from the profile menu: a code typed in is added at the stand-in and listed; a friend's
 * invitation QR code read by the camera adds the referral coupon.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.coupons"])
class CouponsTest {

    private val support = ProfileTestSupport("+447700900503")

    @get:Rule
    val rules = support.rules

    @Test
    fun couponByCodeIsListedAndInvitationQrCodeAddsReferralCoupon() {
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToProfile(scenario)
            support.shown<ProfileScreenBone>(activity)
            val addCoupon = activity.getString(R.string.cmn_addcpn_txt)

            support.composeRule.onNodeWithText(activity.getString(R.string.cmn_cpn_txt)).performScrollTo().performClick()
            val coupons = support.shown<ProfileCouponListBone>(activity)
            support.composeRule.onNodeWithText(addCoupon).performClick()
            support.composeRule.waitUntil(10_000) {
                support.composeRule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty()
            }
            support.composeRule.onNode(hasSetTextAction()).performTextReplacement("WELCOME500")
            support.composeRule.onAllNodes(hasText(addCoupon) and hasClickAction()).onLast().performClick()

            val added = activity.getString(R.string.cpnaddedbtmsht_succesr_title)
            AppStartSupport.waitUntil { support.composeRule.onAllNodes(hasText(added)).fetchSemanticsNodes().isNotEmpty() }
            val list = support.call("GET", "coupon/list") as JSONArray
            assertTrue((0 until list.length()).any { list.getJSONObject(it).getString("name") == "Welcome" })
            support.composeRule.onNodeWithText("OK").performClick()
            AppStartSupport.waitUntil { CouponStorage.coupons.value.any { it.name == "Welcome" } }
            AppStartSupport.waitUntil { support.composeRule.onAllNodes(hasText("500", substring = true)).fetchSemanticsNodes().isNotEmpty() }

            // A friend's invitation link in a QR code, scanned from the add sheet.
            val (friendToken, _) = AppStartSupport.signInAtBackend("+447700900111")
            val invitation = java.net.URL(AppStartSupport.backend.baseUrl + "profile/get-bring-friend-link").openConnection().run {
                setRequestProperty("Authorization", "Bearer $friendToken")
                getInputStream().bufferedReader().readText().trim('"')
            }
            shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
            support.composeRule.onAllNodes(hasText(addCoupon) and hasClickAction()).onFirst().performClick()
            // The sheet's animations run on the compose test clock: waitForIdle lets them finish.
            support.composeRule.waitForIdle()
            AppStartSupport.waitUntil { coupons.scaffoldState.isVisible }
            support.composeRule.onNodeWithText(activity.getString(R.string.addcpnbtmsht_scanqrcode_btn)).performSemanticsAction(SemanticsActions.OnClick)
            support.composeRule.waitForIdle()
            AppStartSupport.waitUntil {
                (activity.bone.skull as? QrCodeScanBone)?.let { (it.sibling as? Fragment)?.view } != null
            }
            AppStartSupport.passTime(300)
            ImageAnalysis.showQrCode("https://link.travel.example/?link=" + Uri.encode(invitation))

            AppStartSupport.waitUntil { activity.bone.skull is CouponSuccessBone }
            val withGift = support.call("GET", "coupon/list") as JSONArray
            assertTrue((0 until withGift.length()).any { withGift.getJSONObject(it).getString("name") == "Friend's gift" })
            assertTrue(coupons.isActive)
        }
    }
}
