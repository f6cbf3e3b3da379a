package ru.obrorio.flighttaxi.modules.qrcode

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ActivityScenario
import androidx.test.platform.app.InstrumentationRegistry
import java.net.URL
import org.json.JSONArray
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.obrorio.flighttaxi.AppStartSupport
import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.modules.details.couponBottomSheets.CouponSuccessBone
import ru.obrorio.flighttaxi.modules.profile.ProfileTestSupport

/**
 * A friend's invitation (a dynamic link to the stand-in's bring-friend link) opened by a
 * signed-in user while the tabs are up adds the referral coupon at the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.referrallink"])
class ReferralLinkTest {

    private val support = ProfileTestSupport("+447700900655")

    @get:Rule
    val rules = support.rules

    @Test
    fun aReferralLinkAddsTheCouponAtTheStandIn() {
        val (friendToken, _) = AppStartSupport.signInAtBackend("+447700900656")
        val invitation = URL(AppStartSupport.backend.baseUrl + "profile/get-bring-friend-link").openConnection().run {
            setRequestProperty("Authorization", "Bearer $friendToken")
            getInputStream().bufferedReader().readText().trim('"')
        }

        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToProfile(scenario)
            val link = Uri.parse("https://link.travel.example/?link=" + Uri.encode(invitation))
            scenario.onActivity { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it, Intent(Intent.ACTION_VIEW, link)) }

            AppStartSupport.waitUntil { activity.bone.skull is CouponSuccessBone }
            AppStartSupport.waitUntil {
                val coupons = support.call("GET", "coupon/list") as JSONArray
                (0 until coupons.length()).any { coupons.getJSONObject(it).getString("name") == "Friend's gift" }
            }
        }
    }
}
