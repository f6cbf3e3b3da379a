/*
 * Runs the splash screen's startup: it loads the profile, refreshes reference data, and then picks
 * which screen comes next. At construction it registers for user-change callbacks and asks the
 * user service to load the profile. When userWasChanged fires, it fetches remote config, waits,
 * and then replaces the current bone on the main thread with the one chosen by boneSelect.
 * Coroutines run in an IO scope that is cancelled when the bone is orphaned. checkUserStarLocation
 * is a separate suspend entry point that can set the route's start from the device location.
 */
package ru.obrorio.flighttaxi.modules.splash

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.sollarex.bones.Bone
import pro.sollarex.bones.Finger
import pro.sollarex.bones.Phalanx
import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.resource.operations.list
import ru.obrorio.flighttaxi.App
import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.core.redux.RouteReducer
import ru.obrorio.flighttaxi.modules.onboarding.OnBoardingBone
import ru.obrorio.flighttaxi.modules.pincodeauth.PinCodeBone
import ru.obrorio.flighttaxi.modules.pincodeauth.PinCodeFragment
import ru.obrorio.flighttaxi.services.analytics.AnalyticsService
import ru.obrorio.flighttaxi.services.analytics.events.AppFirstOpenedEvent
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService
import ru.obrorio.flighttaxi.services.location.LocationService
import ru.obrorio.flighttaxi.services.network.SearchAirportLocationByRadius
import ru.obrorio.flighttaxi.services.network.models.res.descriptionFromCity
import ru.obrorio.flighttaxi.services.profile.UserService
import ru.obrorio.flighttaxi.services.profile.UserServiceImpl
import ru.obrorio.flighttaxi.services.pushtokens.PushTokenSenderService
import ru.obrorio.flighttaxi.services.repositories.deals.IDealsRepository
import ru.obrorio.flighttaxi.services.repositories.envoironments.IEnvoironmentRepository
import ru.obrorio.flighttaxi.services.storages.AircraftClassStorage
import ru.obrorio.flighttaxi.services.storages.AircraftTypeStorage
import ru.obrorio.flighttaxi.services.storages.CountryStorage
import ru.obrorio.flighttaxi.services.storages.FoodStorage

class SplashBone : Phalanx(), KodeinGlobalAware, UserServiceImpl.Listener, PushSkipBone, CoroutineScope by CoroutineScopeDelegate(Dispatchers.IO) {

    override val seed = { SplashFragment() }

    private val userService: UserService by instance()
    private val appSettings: AppSettingsService by instance()
    private val locationService: LocationService by instance()
    private val context: Context by instance(tag = App)
    private val remoteConfigRepository: IEnvoironmentRepository by instance()
    private val pushTokenSenderService: PushTokenSenderService by instance()
    private val dealRepository: IDealsRepository by instance()
    private val analyticsService: AnalyticsService by instance()

    init {
        // The delegate is registered before loadProfileInfo runs, so any change notification
        // raised by that load can reach userWasChanged.
        userService.multicast.addDelegate(this)
        // The push token is sent here only after onboarding has been shown.
        if (appSettings.onboardingWasShown) pushTokenSenderService.sendPushToken(appSettings.deviceId, true)
        (userService as? UserServiceImpl)?.loadProfileInfo()
    }

    fun checkProfileAndShowOtherScreen() {
        // One coroutine runs the five refreshes one after another, in this order, on the IO
        // dispatcher.
        launch {
            AircraftClassStorage.requestAircraftClassList()
            AircraftTypeStorage.refreshData()
            dealRepository.getDeals()
            CountryStorage.refreshData()
            FoodStorage.refreshData()
        }
    }

    override fun userWasChanged() {
        launch {
            remoteConfigRepository.fetch()
            // The pause starts only after fetch returns, so navigation comes at least 3000 ms
            // after the fetch completes.
            delay(3000)
            // Replacing the bone touches UI state, so it switches to the main dispatcher.
            withContext(Dispatchers.Main) {
                // takeIf { false } always yields null, so null is the first argument. Nothing is
                // replaced when no Finger is found.
                oneOf<Finger>()?.replace(takeIf { false }, boneSelect())
            }
        }
    }

    /**
     * Branch order matters. Onboarding wins first. A user with a stored pincode other than "none"
     * gets the enter state, and a user with "none" gets create. With no current user it falls
     * through to mainBone.
     */
    private fun boneSelect(): Bone {
        return when {
            appSettings.onboardingWasShown.not() -> OnBoardingBone()
            userService.currentUser != null && appSettings.pincode != "none" -> PinCodeBone(PinCodeFragment.State.enter)
            userService.currentUser != null && appSettings.pincode == "none" -> PinCodeBone(PinCodeFragment.State.create)
            else -> RootActivity.mainBone
        }
    }

    override fun onAdopted() {
        super.onAdopted()
        // The first-open event is sent only while onboarding is still unshown, so once that flag
        // is set it stops.
        if (!appSettings.onboardingWasShown) analyticsService.sendEvent(AppFirstOpenedEvent)
    }

    override fun onOrphaned() {
        // The scope is cancelled first so pending launches, such as the delayed replace, cannot
        // run on an orphaned bone.
        coroutineContext.cancel()
        super.onOrphaned()
    }

    suspend fun checkUserStarLocation() {
        // Without a location permission it returns before tracking starts.
        if (!checkLocationPermission()) return
        locationService.startTrackLocation()
        val lng = locationService.getCurrentLocation()
        val ro = SearchAirportLocationByRadius
        val params = mapOf("latitude" to lng.latitude, "longitude" to lng.longitude, "radius" to 200)
        // It takes only the first result and skips it if selector is null. If descriptionFromCity
        // returns null, the return exits checkUserStarLocation without dispatching.
        list(resource = ro, parameters = params).getOrNull()
            ?.value
            ?.firstOrNull()
            ?.takeIf { it.selector != null }
            ?.let { App.appStore.dispatch(RouteReducer.SetStartLocationOfRoute(it.descriptionFromCity() ?: return)) }
    }

    private fun checkLocationPermission(): Boolean {
        val locationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        val coarseLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Either a fine or a coarse grant is enough.
        return locationPermission == PackageManager.PERMISSION_GRANTED || coarseLocationPermission == PackageManager.PERMISSION_GRANTED
    }
}
