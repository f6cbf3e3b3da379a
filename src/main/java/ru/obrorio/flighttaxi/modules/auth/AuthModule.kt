/*
 * Wires authentication into API calls through ApiService middleware. Requests wait for any running
 * token refresh, carry a bearer access token, and fail as AuthRequired on HTTP 401. On that
 * failure the recover step starts one shared refresh with the stored refresh token; a failure that
 * finds a refresh already running returns without waiting for it. A failed refresh logs the user
 * out, and responses carrying a code or tokens are written back to AppSettingsService, which the
 * header step reads.
 */
package ru.obrorio.flighttaxi.modules.auth

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

import org.kodein.di.Kodein
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance

import pro.sollarex.shu.getOrThrow
import pro.sollarex.shu.resource.operations.call

import ru.obrorio.flighttaxi.core.Module
import ru.obrorio.flighttaxi.services.analytics.MixPanelInstanceProvider
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService
import ru.obrorio.flighttaxi.services.auth.AuthService
import ru.obrorio.flighttaxi.services.network.ApiService
import ru.obrorio.flighttaxi.services.network.AppDecoders
import ru.obrorio.flighttaxi.services.network.RefreshTokenResponse
import ru.obrorio.flighttaxi.services.network.errors.ApiFixedError
import ru.obrorio.flighttaxi.services.network.models.req.RefreshToken
import ru.obrorio.flighttaxi.services.network.models.res.Code
import ru.obrorio.flighttaxi.services.network.models.res.UserRefreshTokens
import ru.obrorio.flighttaxi.services.network.models.res.UserTokens

/**
 * Manage authentication
 */

class AuthModule : Module, KodeinGlobalAware {

    private val sharedPreferences: AppSettingsService by instance()

    /**
     * An empty job that finishes at once, giving requestBarrier something to join before any
     * refresh exists.
     */
    private val emptyAuth = GlobalScope.async {  }
    private var authRequest = emptyAuth
    /**
     * Prevents two refreshes at once: only the caller that flips it from false to true launches
     * one.
     */
    private val authInProgress = AtomicBoolean(false)

    private val apiService: ApiService by instance()
    private val mixPanelInstanceProvider: MixPanelInstanceProvider by instance()

    override fun bootstrap() {
        Kodein.global.addImport(dataIoC, true)
    }

    override fun setup() {
        /** Attaches auth headers, token storage and token refresh to every API request */
        apiService.addMiddleware {
            requestBarrier {
                // The refresh call is exempt; otherwise it would wait on the very refresh it
                // belongs to and never finish.
                if (it != AppDecoders.userRefreshTokens) authRequest.join()
            }
            headers {
                // Calls through the local decoder, and any call made while no access token is
                // stored, get no Authorization header.
                if (it != AppDecoders.localDecoder && sharedPreferences.apiAccessToken != null) {
                    mapOf(
                        "Authorization" to "Bearer ${sharedPreferences.apiAccessToken!!}"
                    )
                } else null
            }
            validateResponse {
                if (it.httpStatusCode == 401) {
                    throw ApiFixedError.AuthRequired()
                }
            }
            recover { decoder, error ->
                coroutineScope {
                    if (error.cause is ApiFixedError.AuthRequired) {
                        // A 401 on the refresh call itself means the refresh token was rejected,
                        // so the error propagates and no new refresh is started.
                        if (error.cause is ApiFixedError.AuthRequired && decoder == AppDecoders.userRefreshTokens) {
                            throw error
                        }

                        if (!authInProgress.compareAndSet(false, true)) return@coroutineScope

                        // With no stored refresh token there is nothing to refresh with, so the
                        // flag is released and the original error propagates.
                        val refTokenHash = sharedPreferences.apiRefreshToken ?: run {
                            authInProgress.set(false)
                            throw error
                        }
                        authRequest = async {
                            try {
                                authInProgress.set(true)
                                RefreshTokenResponse.call(
                                    RefreshToken(
                                        refreshToken = refTokenHash,
                                        fingerprint = mixPanelInstanceProvider.mixPanelInstance.anonymousId
                                    )
                                ).getOrThrow()
                            } catch (ignore: Throwable) {
                                // Any throwable from the refresh call or from getOrThrow logs the
                                // user out instead of propagating.
                                Kodein.global.direct.instance<AuthService>().logout()
                            }
                            authInProgress.set(false)
                        }
                        // Also resets when the refresh is cancelled before its body runs.
                        authRequest.invokeOnCompletion { authInProgress.set(false) }
                        // Holds this recovery open until the refresh ends; tokens from a
                        // UserRefreshTokens response are saved by the success handler below.
                        authRequest.join()
                    } else throw error
                }
            }

            success {
                // Saves credentials according to the response value's type; values of any other
                // type leave settings unchanged.
                with(it.value) {
                    when (this) {
                        is Code -> {
                            sharedPreferences.codeHash = this.code
                        }
                        is UserTokens -> {
                            sharedPreferences.apiAccessToken = this.accessToken
                            sharedPreferences.apiRefreshToken = this.refreshToken
                        }
                        is UserRefreshTokens -> {
                            sharedPreferences.apiAccessToken = this.accessToken
                            sharedPreferences.apiRefreshToken = this.refreshToken
                        }
                    }
                }
            }
        }
    }
}
