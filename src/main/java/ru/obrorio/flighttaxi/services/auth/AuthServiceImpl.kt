/*
 * Carries out sign-in and logout using app settings, analytics and a MixPanel instance resolved
 * from global Kodein. Sign-in sends the stored code hash with the phone number, entered code,
 * anonymous id, referral link and saved UTM values on the IO dispatcher, records registration or
 * re-login, then notifies listeners. Logout clears tokens, pincode, UTM values and MixPanel
 * identity, then notifies listeners.
 */
package ru.obrorio.flighttaxi.services.auth

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.sollarex.shu.getOrThrow
import pro.sollarex.shu.resource.operations.call

import ru.obrorio.flighttaxi.core.multicast.MulticastDelegate
import ru.obrorio.flighttaxi.services.analytics.AnalyticsService
import ru.obrorio.flighttaxi.services.analytics.MixPanelInstanceProvider
import ru.obrorio.flighttaxi.services.analytics.events.UserReLoginEvent
import ru.obrorio.flighttaxi.services.analytics.events.UserRegistrationEvent
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService
import ru.obrorio.flighttaxi.services.network.SignInUser
import ru.obrorio.flighttaxi.services.network.models.req.SignInData
import ru.obrorio.flighttaxi.utils.utm.UtmParametersHandler

class AuthServiceImpl: AuthService, KodeinGlobalAware, CoroutineScope {
    override val multicast = MulticastDelegate<AuthService.Listener>()

    override val coroutineContext = (Dispatchers.Default + Job())

    private val appSettings:AppSettingsService by instance()

    private val analyticsService: AnalyticsService by instance()

    private val mixPanelInstanceProvider: MixPanelInstanceProvider by instance()

    /**
     * Read once at construction, so a later reset in logout does not change the id this instance
     * sends.
     */
    private val distinctId : String = mixPanelInstanceProvider.mixPanelInstance.anonymousId

    /**
     * Загружаем сохранённые UTM-метки
     * (см. [UtmParametersHandler])
     */
    private val utmParameters
        get() = UtmParametersHandler.loadUtmParameters()

    override suspend fun signInUser(phoneNumber:String, code:String) {
        val referralsLink = appSettings.referralsLink
        // Without a stored code hash, sign-in returns silently and no listener is notified.
        val codeHash = appSettings.codeHash ?: return
        val data = SignInData(phoneNumber, codeHash, code, distinctId, referralsLink, utmParameters?.source, utmParameters?.campaign, utmParameters?.medium)

        runCatching {
            withContext(Dispatchers.IO) {
                SignInUser.call(data)
                    .getOrThrow().value.run {
                        // isNewClient may be null; only an explicit true counts as registration,
                        // anything else is sent as a re-login.
                        analyticsService.sendEvent(if (isNewClient == true) UserRegistrationEvent else UserReLoginEvent)
                    }
            }
            // Reached only after the request and the analytics event both finished without
            // throwing.
            multicast { it.onAuthorized(true) }
        }.onFailure {
            multicast { it.onAuthorized(false) }
            // Listeners hear false first, then the original exception reaches the caller.
            throw it
        }
    }

    override fun logout() {
        appSettings.apiRefreshToken = null
        appSettings.apiAccessToken = null
        appSettings.pincode = null
        UtmParametersHandler.clear()
        mixPanelInstanceProvider.mixPanelInstance.reset()
        multicast { it.onAuthorized(false) }
    }
}
