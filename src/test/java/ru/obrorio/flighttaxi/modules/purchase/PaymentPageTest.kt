package ru.obrorio.flighttaxi.modules.purchase

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.test.onAllNodesWithText
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import androidx.test.core.app.ActivityScenario
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.obrorio.flighttaxi.AppStartSupport
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.modules.orders.OrdersTestSupport
import ru.obrorio.flighttaxi.core.webview.payment.PaymentWebViewBone
import ru.obrorio.flighttaxi.ui.customviews.BinancePaymentMethod
import ru.obrorio.flighttaxi.ui.customviews.CryptoCurrencyMethod

/**
 * A hosted payment page (crypto): it loads the provider's page, and its success address closes it
 * with the success plate. Binance Pay opens the stand-in's deep link in another app.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.paymentpage"])
class PaymentPageTest {

    private val support = OrdersTestSupport("+447700900146")

    private val composeRule = support.composeRule

    @get:Rule
    val rules = support.rules

    @Test
    fun theSuccessAddressClosesThePageWithTheSuccessPlate() {
        val order = support.createOrder()
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToOrders(scenario)
            support.openOrder(activity, order)
            support.pay(activity) { it is CryptoCurrencyMethod }

            val page = support.shown<PaymentWebViewBone>(activity)
            var webView: WebView? = null
            AppStartSupport.waitUntil {
                webView = find((page.sibling as Fragment).requireView())
                webView != null
            }
            assertTrue(shadowOf(webView).lastLoadedUrl == page.url)

            // The page, once paid, sends the browser to its success address.
            val success = Uri.parse(page.url + "/success")
            val handled = shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView!!, request(success))
            assertTrue(handled)
            AppStartSupport.waitUntil { activity.bone.vertebrae.none { it is PaymentWebViewBone || it is PaymentMethodDialogBone } }
            composeRule.waitUntil(10_000) {
                composeRule.onAllNodesWithText(activity.getString(R.string.ecmp_title_result_succes_payment)).fetchSemanticsNodes().isNotEmpty()
            }
        }
    }

    // A sandbox of its own: the app keeps process-wide state (see AppStartSupport).
    @Test
    @Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.binancepay"])
    fun binancePayOpensItsDeepLink() {
        val order = support.createOrder()
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToOrders(scenario)
            support.openOrder(activity, order)
            shadowOf(activity.application).clearNextStartedActivities()
            support.pay(activity) { it is BinancePaymentMethod }

            AppStartSupport.waitUntil { shadowOf(activity.application).peekNextStartedActivity() != null }
            val started = shadowOf(activity.application).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, started.action)
            assertTrue(started.dataString!!.startsWith(AppStartSupport.backend.baseUrl.removeSuffix("gamma/") + "pay/"))
        }
    }

    private fun find(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    private fun request(uri: Uri) = object : WebResourceRequest {
        override fun getUrl() = uri
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
