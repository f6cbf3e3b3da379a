/*
 * Coil interceptor that adds a bearer token and the app's language to each image request. On an
 * HTTP 401 error it exchanges the stored refresh token for a new token pair, saves both in
 * AppSettingsService (resolved through Kodein), and retries once with the new access token.
 */
package ru.obrorio.flighttaxi.core.composeviews

import coil.intercept.Interceptor
import coil.network.HttpException
import coil.request.ErrorResult
import coil.request.ImageResult
import kotlinx.coroutines.runBlocking
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.resource.operations.call
import ru.obrorio.flighttaxi.services.LocaleManager
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService
import ru.obrorio.flighttaxi.services.network.RefreshTokenResponse
import ru.obrorio.flighttaxi.services.network.models.req.RefreshToken

class AuthInterceptor : Interceptor, KodeinGlobalAware {

    val appSettings: AppSettingsService by instance()

    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
        val context = chain.request.context
        val request = chain.request.newBuilder(context)
            .addHeader("Authorization", "Bearer ${appSettings.apiAccessToken}")
            .addHeader("Accept-Language", LocaleManager.getAppLocale(context).language)
            .build()
        // Any result other than a 401 error is returned unchanged.
        val error = chain.proceed(request)

        // On 401 refresh the tokens and retry the request once.
        if (error is ErrorResult && (error.throwable as? HttpException)?.response?.code == 401) {
            val refreshToken = appSettings.apiRefreshToken ?: return error

            // runBlocking waits here for the refresh call. A failed or empty response gives null,
            // and the first error is returned.
            val session = runBlocking {
                RefreshTokenResponse.call(
                    RefreshToken(refreshToken, appSettings.deviceId)
                ).getOrNull()?.value
            } ?: return error

            appSettings.apiAccessToken = session.accessToken
            appSettings.apiRefreshToken = session.refreshToken
            // Built from the original request, which lacks the headers added above, so only the
            // new token is sent.
            val reqWithToken = chain.request.newBuilder().addHeader(
                "Authorization",
                "Bearer ${appSettings.apiAccessToken!!}"
            ).addHeader("Accept-Language", LocaleManager.getAppLocale(context).language).build()

            // The retry's result is returned as is, so a second 401 does not start another
            // refresh.
            return chain.proceed(reqWithToken)
        }

        return error
    }

}
