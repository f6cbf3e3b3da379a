package ru.obrorio.flighttaxi.terms

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import pro.sollarex.bones.extensions.dismiss
import ru.obrorio.flighttaxi.AppStartSupport
import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.core.webview.WebViewBone
import ru.obrorio.flighttaxi.modules.supportchat.TabsTestSupport

/**
 * The order-conditions sheet lists its points; a web page opens in the app's web view.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.termswebpages"])
class TermsAndWebPagesTest {

    private val support = TabsTestSupport()

    @get:Rule
    val rules = support.rules

    @Test
    fun termsListTheirPointsAndAWebPageLoads() {
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToTab(scenario, 0)

            val terms = TermsBone("Order conditions", listOf("- Free cancellation up to 24 hours", "- Luggage up to 20 kg"))
            activity.bone.present(terms)
            support.waitForText("Free cancellation up to 24 hours")
            support.waitForText("Luggage up to 20 kg")
            terms.dismiss()

            val page = WebViewBone("https://app.example/terms")
            activity.bone.present(page)
            AppStartSupport.waitUntil { ((page.sibling as? DialogFragment)?.dialog?.window?.decorView)?.let { webViewIn(it) } != null }
            val webView = webViewIn((page.sibling as DialogFragment).dialog!!.window!!.decorView)!!
            assertEquals("https://app.example/terms", shadowOf(webView).lastLoadedUrl)
        }
    }

    private fun webViewIn(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewIn(view.getChildAt(it)) }
        else -> null
    }
}
