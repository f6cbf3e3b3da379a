package ru.obrorio.flighttaxi.services.networkreachibility

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.core.view.isVisible
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowNetworkInfo
import pro.sollarex.shu.getOrThrow
import pro.sollarex.shu.resource.operations.list
import ru.obrorio.flighttaxi.AppStartSupport
import ru.obrorio.flighttaxi.AppStartSupport.baseScreen
import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.modules.supportchat.TabsTestSupport
import ru.obrorio.flighttaxi.navigation.BottomNavigationFragment
import ru.obrorio.flighttaxi.services.network.SearchAirportLocationByName
import ru.obrorio.flighttaxi.services.network.errors.ApiFixedError

/**
 * The network goes away while the tabs are up: the red plate shows, and an airport search made
 * meanwhile fails at once with the no-network error, without reaching the backend.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.networkloss"])
class NetworkLossTest {

    private val support = TabsTestSupport()

    @get:Rule
    val rules = support.rules

    @Test
    fun losingTheNetworkShowsThePlateAndCallsFailFast() {
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToTab(scenario, 0)
            val plate = (activity.baseScreen!!.sibling as BottomNavigationFragment).binding.errorPlateContainer
            assertTrue(!plate.isVisible)

            val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            shadowOf(connectivity).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED)
            )
            activity.sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))
            AppStartSupport.waitUntil { plate.isVisible }

            var failure: Throwable? = null
            GlobalScope.launch(Dispatchers.IO) {
                failure = runCatching { SearchAirportLocationByName.list(mapOf("name" to "Geneva")).getOrThrow() }.exceptionOrNull()
            }
            AppStartSupport.waitUntil(2_000) { failure != null }
            assertTrue(failure.toString(), generateSequence(failure) { it.cause }.any { it === ApiFixedError.NetworkNotAvailable })
        }
    }
}
