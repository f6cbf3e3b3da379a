package ru.obrorio.flighttaxi.core.composeviews

import androidx.test.core.app.ActivityScenario
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.request.SuccessResult
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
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
import ru.obrorio.flighttaxi.modules.orders.OrdersTestSupport
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService

/**
 * The profile photo loaded through the app's avatar loader after the access token expired: the
 * 401 refreshes the tokens and the photo loads.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.imageauth"])
class AuthInterceptorTest {

    private val support = OrdersTestSupport("+447700900681")

    @get:Rule
    val rules = support.rules

    @Test
    fun a401OnThePhotoRefreshesTheTokenAndLoadsIt() {
        val photo = uploadPhoto().getString("photo").replace("{index}", "270x270")
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToTabs(scenario)
            val settings: AppSettingsService = Kodein.global.direct.instance()
            val token = settings.apiAccessToken
            AppStartSupport.backend.expireAccessToken()

            var result: ImageResult? = null
            val loader = Kodein.global.direct.instance<ProfileAvatarLoaderProvider>().imageLoader
            GlobalScope.launch(Dispatchers.IO) { result = loader.execute(ImageRequest.Builder(activity).data(photo).build()) }
            AppStartSupport.waitUntil { result != null }

            assertTrue(result.toString(), result is SuccessResult)
            assertNotEquals(token, settings.apiAccessToken)
        }
    }

    /** A photo set as the user's from their other device (multipart, as the app uploads it). */
    private fun uploadPhoto(): JSONObject {
        val png = URL(AppStartSupport.backend.baseUrl.substringBefore("/gamma") + "/static/photo.png").readBytes()
        val connection = URL(AppStartSupport.backend.baseUrl + "profile/upload-photo").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", "Bearer ${support.accessToken}")
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=photo")
        connection.outputStream.use {
            it.write("--photo\r\nContent-Disposition: form-data; name=\"file\"; filename=\"photo.png\"\r\nContent-Type: image/png\r\n\r\n".toByteArray())
            it.write(png)
            it.write("\r\n--photo--\r\n".toByteArray())
        }
        return JSONObject(connection.inputStream.bufferedReader().readText())
    }
}
