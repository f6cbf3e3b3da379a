/*
 * Tracks the device position through the Play services fused provider and publishes it as a cached
 * value, a StateFlow and multicast listeners. Every source writes into the location property,
 * whose setter fans out only real changes. These sources are periodic callbacks, one-shot
 * last-location queries and a refresh after a permission grant. Tracking needs fine or coarse
 * permission, and stopTrackLocation removes the callback that startTrackLocation registered.
 * getCurrentLocation never fails and falls back to a fixed London coordinate.
 */
package ru.obrorio.flighttaxi.services.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.obrorio.flighttaxi.App
import ru.obrorio.flighttaxi.core.extensions.coordinate
import ru.obrorio.flighttaxi.core.multicast.MulticastDelegate
import ru.obrorio.flighttaxi.core.permissions.IPermissionController
import ru.obrorio.flighttaxi.services.network.models.res.LatLng

class LocationServiceImpl(
    val permissionController: IPermissionController
) : LocationService, KodeinGlobalAware, IPermissionController.Listener {

    /**
     * Every update path writes here so notification happens in one place: the tracking callback,
     * getCurrentLocation and permissionWasGranted.
     */
    private var location: LatLng? = null
        set(value) {
            val oldValue = field
            field = value
            // Listeners and the flow are notified only when the coordinate actually changes
            if (value != null && value != oldValue) {
                listeners.invoke { listener -> listener.locationWasChanger(value) }
                // tryEmit on a MutableStateFlow never suspends and always succeeds, so it works
                // from this non-suspending setter.
                mutableLocationFlow.tryEmit(value)
            }
        }
    private val context: Context by instance(App)
    /**
     * Initialized eagerly, so context is resolved from the global container as soon as the service
     * is constructed.
     */
    private val locationProviderClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)
    private val locationRequest: LocationRequest by lazy {
        // Asks for an update about every 5 minutes, but accepts them as often as every 1 minute.
        LocationRequest.Builder(TimeUnit.MINUTES.toMillis(5)).setMinUpdateIntervalMillis(
            TimeUnit.MINUTES.toMillis(1)
        ).build()
    }

    private val mutableLocationFlow: MutableStateFlow<LatLng?> = MutableStateFlow(null)
    override val locationFlow: StateFlow<LatLng?> = mutableLocationFlow.asStateFlow()
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(p0: LocationResult) {
            super.onLocationResult(p0)
            // If lastLocation is null, null is written and the setter ignores it, so the previous
            // coordinate stays cached.
            location = p0.lastLocation?.coordinate
        }
    }

    init {
        // Subscribes to permission grants so a location can be fetched as soon as access is
        // allowed.
        permissionController.listener.addDelegate(this)
    }

    override val listeners: MulticastDelegate<LocationService.Listener> =
        MulticastDelegate<LocationService.Listener>()

    override val currentLocation: LatLng?
        get() = location

    @SuppressLint("MissingPermission")
    override fun startTrackLocation() {
        // Without fine or coarse permission, tracking silently does not start. Updates arrive on
        // the main thread.
        if (!checkLocationPermission()) return
        locationProviderClient.requestLocationUpdates(
            locationRequest, locationCallback, Looper.getMainLooper()
        )
    }

    override fun stopTrackLocation() {
        // Must pass the same callback instance used in startTrackLocation for updates to stop.
        locationProviderClient.removeLocationUpdates(locationCallback)
    }

    @SuppressLint("MissingPermission")
    override suspend fun getCurrentLocation(): LatLng = suspendCoroutine { continuation ->
        if (checkLocationPermission()) {
            locationProviderClient.lastLocation.addOnSuccessListener {
                // A null last location resumes with the fallback and leaves the cached value
                // untouched.
                if (it == null) {
                    continuation.resume(LocationService.londonLocation)
                    return@addOnSuccessListener
                }
                // The cache is updated before resuming, so listeners and the flow see the value by
                // the time the caller does.
                location = it.coordinate
                continuation.resume(it.coordinate)
            }.addOnFailureListener {
                continuation.resume(LocationService.londonLocation)
            }
        } else {
            continuation.resume(LocationService.londonLocation)
        }
    }

    private fun checkLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    @SuppressLint("MissingPermission")
    override fun permissionWasGranted(permissionName: String) {
        // permissionName is ignored: only a granted fine-location permission triggers the refresh,
        // and a null result leaves the cached value unchanged.
        if (permissionController.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            locationProviderClient.lastLocation.addOnSuccessListener {
                if (it == null) return@addOnSuccessListener
                location = it.coordinate
            }
        }
    }
}
