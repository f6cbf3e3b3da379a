package ru.obrorio.flighttaxi.modules.profile.devmenu

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.obrorio.flighttaxi.AppStartSupport
import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.core.config.RemoteConfig
import ru.obrorio.flighttaxi.core.config.RemoteConfigAppId
import ru.obrorio.flighttaxi.core.config.RemoteConfigEnv
import ru.obrorio.flighttaxi.modules.profile.LogoutProfileBone
import ru.obrorio.flighttaxi.modules.profile.ProfileTestSupport
import ru.obrorio.flighttaxi.services.repositories.envoironments.IEnvoironmentRepository

/**
 * The developer menu from the guest profile: another environment and API version chosen there
 * become the app's apiBaseUrl.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.devmenu"])
class DeveloperMenuTest {

    private val support = ProfileTestSupport(null)

    @get:Rule
    val rules = support.rules

    @Test
    fun chosenEnvironmentBecomesApiBaseUrl() {
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToProfile(scenario)
            support.shown<LogoutProfileBone>(activity)
            serverListsEnvironments(
                environment("Stand-in", AppStartSupport.backend.baseUrl.removeSuffix("/gamma/"), "gamma"),
                environment("Staging", "http://127.0.0.1:9", "delta")
            )

            support.composeRule.onNodeWithText("Dev menu").performClick()
            support.shown<DeveloperMenuBone>(activity)
            support.composeRule.onNodeWithText("http://127.0.0.1:9").performClick()
            support.composeRule.onNodeWithText("delta").performClick()
            support.composeRule.onNodeWithText("Save").performClick()

            AppStartSupport.waitUntil { activity.bone.skull !is DeveloperMenuBone }
            assertEquals("http://127.0.0.1:9/delta/", Kodein.global.direct.instance<RemoteConfig>().apiBaseUrl)
        }
    }

    private fun environment(title: String, baseUrl: String, version: String) = RemoteConfigEnv(
        title, baseUrl, listOf(version), RemoteConfigAppId(emptyList(), listOf("android_gamma_1.5")),
        "https://link.travel.example/", "travel.example", "https://gate.travel.example/ru/order"
    )

    /**
     * What the settings server would answer: the environments list, put where the app keeps it.
     */
    private fun serverListsEnvironments(vararg environments: RemoteConfigEnv) {
        val repository = Kodein.global.direct.instance<IEnvoironmentRepository>()
        repository.javaClass.getDeclaredField("environments").apply { isAccessible = true }.set(repository, environments.toList())
    }
}
