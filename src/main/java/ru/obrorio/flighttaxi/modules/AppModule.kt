/*
 * Sets up the global dependency container and the shared API client. bootstrap imports the service
 * bindings. setup installs middleware on ApiService that fails requests while the network is not
 * reachable, adds app, locale, fingerprint and optional location headers, and turns response
 * statuses and error codes into app state actions or typed exceptions. Fields resolve from the
 * global container, so setup depends on those bindings being present.
 */
package ru.obrorio.flighttaxi.modules

import android.Manifest
import android.content.Context
import org.kodein.di.Kodein
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import pro.sollarex.shu.resource.ShuRawResponse
import ru.obrorio.flighttaxi.App
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.Module
import ru.obrorio.flighttaxi.core.config.RemoteConfig
import ru.obrorio.flighttaxi.core.extensions.apiError
import ru.obrorio.flighttaxi.core.permissions.IPermissionController
import ru.obrorio.flighttaxi.core.redux.MainReducer
import ru.obrorio.flighttaxi.services.LocaleManager
import ru.obrorio.flighttaxi.services.Services
import ru.obrorio.flighttaxi.services.analytics.MixPanelInstanceProvider
import ru.obrorio.flighttaxi.services.location.LocationService
import ru.obrorio.flighttaxi.services.network.ApiService
import ru.obrorio.flighttaxi.services.network.errors.ApiFixedError
import ru.obrorio.flighttaxi.services.networkreachibility.NetworkReachability
import ru.obrorio.flighttaxi.services.networkreachibility.NetworkReachabilityService

class AppModule : Module, KodeinGlobalAware {
    /**
     * Each of these delegates resolves from the global container when first read, not when
     * AppModule is constructed.
     */
    private val context: Context by instance(tag = App)
    private val stateStore = App.appStore
    private val apiService: ApiService by instance()
    private val config: RemoteConfig by instance()
    private val mixPanelProvider: MixPanelInstanceProvider by instance()
    private val permissionController: IPermissionController by instance()
    private val locationService: LocationService by instance()

    override fun bootstrap() {
        // Passing true lets the imported layer override bindings already in the global container.
        Kodein.global.addImport(Services.layer, true)
    }

    override fun setup() {
        // Resolved once, here, and captured by the barrier closure below.
        val networkService: NetworkReachabilityService = Kodein.global.direct.instance()

        apiService.addMiddleware {
            requestBarrier { req ->
                print(req)
                // Any status other than Reachable fails the request with NetworkNotAvailable, not
                // only an explicitly unreachable one.
                if (networkService.status !is NetworkReachability.Status.Reachable) throw ApiFixedError.NetworkNotAvailable
            }
            headers {
                mapOf(
                    "application" to config.appId,
                    "accept-language" to LocaleManager.getAppLocale(context).language,
                    "content-type" to "application/json",
                    "X-Fingerprint" to mixPanelProvider.mixPanelInstance.anonymousId
                ) + if (permissionController.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION) && locationService.currentLocation != null) {
                    // Latitude and longitude are added only when fine-location permission is
                    // granted and a location is known; otherwise an empty map is merged and only
                    // the four base headers remain.
                    mapOf(
                        "x-real-lat" to "${locationService.currentLocation?.latitude}",
                        "x-real-lon" to "${locationService.currentLocation?.longitude}",
                    )
                } else emptyMap()
            }
            validateResponse { validateStatus(it) }
        }
    }

    /**
     * Checks status codes first, then the first error detail code, then any remaining api error,
     * throwing at the first match.
     */
    private fun validateStatus(response: ShuRawResponse) {
        // 426 and 403 only dispatch a blocking action and do not throw, so checking continues. For
        // example, a 403 whose first detail code is NOT_ENOUGH_GOLD both blocks the region and
        // throws NotEnoughGoldException.
        if (response.httpStatusCode == 426) stateStore.dispatch(MainReducer.BlockAppToUpdate())
        if (response.httpStatusCode == 403) stateStore.dispatch(MainReducer.BlockAppInThisRegion())
        // 429 and 406 throw before detail codes are read, so these statuses win over any code in
        // the body.
        if (response.httpStatusCode == 429) throw RequestLimitException(errorMessageResId = R.string.cmn_toomanyrqst_txt)
        if (response.httpStatusCode == 406) throw ApiFixedError.FlightNotAvailableError
        // Only the first detail is matched. A null api error, empty details or an unlisted code
        // falls through.
        when(response.apiError?.details?.getOrNull(0)?.code) {
            "CERTIFICATE_NOT_FOUND" -> throw CertificateError.CertificateNotFoundException()
            "NOT_ENOUGH_GOLD" -> throw NotEnoughGoldException()
            "COUPON_DATA_NOT_FOUND" -> throw CertificateError.CouponDataNotFoundException()
            "INVALID_CERTIFICATE_STATUS" -> throw CertificateError.InvalidCertificateStatusException()
            "CODE_HASH_NOT_FOUND" -> throw HashNotFoundException()
        }
        // Any api error not matched above is thrown as itself, so an error response still fails.
        response.apiError?.let { throw it }
    }
}
