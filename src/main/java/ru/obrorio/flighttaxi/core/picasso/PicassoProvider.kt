/*
 * Builds a Picasso image loader whose downloads go through an OkHttp client that adds the stored
 * access token and the app locale's language to every request. When a download gets a 401 and a
 * refresh token is stored, the interceptor blocks while it refreshes the tokens, saves both new
 * tokens in the settings and sends the request once more. The instance also works as a read-only
 * property delegate that always returns the same Picasso object.
 */
package ru.obrorio.flighttaxi.core.picasso

import android.content.Context
import android.util.Log

import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso

import kotlin.reflect.KProperty

import kotlinx.coroutines.runBlocking

import okhttp3.Cache
import okhttp3.OkHttpClient

import org.kodein.di.conf.KodeinGlobalAware

import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.resource.operations.call

import ru.obrorio.flighttaxi.services.LocaleManager
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService
import ru.obrorio.flighttaxi.services.network.RefreshTokenResponse
import ru.obrorio.flighttaxi.services.network.models.req.RefreshToken
import ru.obrorio.flighttaxi.services.network.models.res.UserRefreshTokens

class PicassoProvider(context: Context, appSettings: AppSettingsService) : KodeinGlobalAware {

    /**
     * Each request needs apiAccessToken to be non-null, because the !! below throws otherwise.
     */
    private val okhttp = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val request = chain.request().newBuilder()
                .addHeader("Authorization", "Bearer ${appSettings.apiAccessToken!!}")
                .addHeader("Accept-Language", LocaleManager.getAppLocale(context).language)
                .build()

            var response = chain.proceed(request)
            // Only a 401 starts a refresh; if no refresh token is stored or the refresh gives no
            // tokens, the 401 response is passed on unchanged.
            if (response.code == 401) {
                val refreshToken = appSettings.apiRefreshToken
                if (refreshToken != null) {
                    // runBlocking holds the OkHttp thread until the refresh call ends, and a null
                    // result skips the retry.
                    val refreshResp: UserRefreshTokens? = runBlocking {
                        RefreshTokenResponse.call(
                            RefreshToken(
                                refreshToken = refreshToken,
                                fingerprint = appSettings.deviceId,
                            )
                        ).getOrNull()?.value
                    }
                    if (refreshResp != null) {
                        appSettings.apiAccessToken = refreshResp.accessToken
                        appSettings.apiRefreshToken = refreshResp.refreshToken
                        // The new request is rebuilt from the original chain request, so it
                        // carries one Authorization header. The retried response is returned even
                        // if it is another 401, so there is at most one retry per request.
                        val newRequest = chain.request().newBuilder()
                            .addHeader("Authorization", "Bearer ${appSettings.apiAccessToken!!}")
                            .addHeader("Accept-Language", LocaleManager.getAppLocale(context).language)
                            .build()
                        // Drop the unauthorized response and retry with the refreshed token
                        response.close()
                        response = chain.proceed(newRequest)
                    }
                }
            } else {
                Log.e("RESPONSE", response.code.toString())
            }

            response
        }
        .cache(Cache(context.cacheDir, Long.MAX_VALUE))
        .build()

    val picassoBuilder: Picasso = Picasso.Builder(context)
        .downloader(OkHttp3Downloader(okhttp))
        .build()

    operator fun getValue(thisRef: Any?, property: KProperty<*>) = picassoBuilder
}
