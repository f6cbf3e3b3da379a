/*
 * Opens the location search screen for a leg's departure or arrival point.
 * presentLocationSearchScreen first goes through checkLocationPermission, which may ask once for
 * fine location access, and then calls showScreen whatever the answer was. showScreen configures a
 * LocationSearchBone from the input type and leg, and presents it unless the skull of the nearest
 * Spine is already a LocationSearchBone.
 */
package ru.obrorio.flighttaxi.modules.search.deleagtes.inputs

import android.Manifest
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.sollarex.bones.Bone
import pro.sollarex.bones.Spine
import pro.sollarex.bones.extensions.present
import ru.obrorio.flighttaxi.core.permissions.IPermissionController
import ru.obrorio.flighttaxi.modules.search.PointInputType
import ru.obrorio.flighttaxi.modules.search.models.SearchLeg
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.LocationSearchBone
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.SearchLocation
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.datasources.nearByLocation.LocationDataSource
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.datasources.recentSearch.RecentSearchDataSourceContext

internal class LocationSearchPresenterDelegate : LocationSearchPresenter, KodeinGlobalAware {

    /**
     * Both dependencies are resolved lazily from the global Kodein container on first use.
     */
    private val permissionController: IPermissionController by instance()
    private val nearByLocationDataSource: LocationDataSource by instance()

    private fun checkLocationPermission(onAction: () -> Unit) {
        val permission = Manifest.permission.ACCESS_FINE_LOCATION
        val locationGranted = permissionController.checkPermission(permission)
        // Asks only when access is missing and was never requested before; otherwise onAction runs
        // at once, even if the permission is not held.
        if (!locationGranted && !permissionController.permissionWasRequested(permission)) {
            // One-shot listener: it unregisters itself on either outcome, so onAction runs once
            // whether access is granted or denied.
            permissionController.listener.addDelegate(object : IPermissionController.Listener {
                override fun permissionWasGranted(permissionName: String) {
                    permissionController.listener.removeDelegate(this)
                    onAction()
                }

                override fun permissionWasDenied(permissionName: String) {
                    permissionController.listener.removeDelegate(this)
                    onAction()
                }
            })
            permissionController.requestLocationPermission()
        } else {
            onAction()
        }
    }

    private fun Bone.showScreen(
        inputType: PointInputType,
        leg: SearchLeg,
        onChoose: (SearchLocation) -> Unit
    ) {
        // The from point reads recent searches as firstPoint, with no previous location and the
        // departure text as query; every other point uses otherPoint, leg.departure as previous
        // location and the arrival text.
        val context = when (inputType) {
            PointInputType.from -> RecentSearchDataSourceContext.firstPoint
            else -> RecentSearchDataSourceContext.otherPoint
        }
        // On selection, the first Spine found in this bone or its parents is dismissed before
        // onChoose receives the location.
        val bone =
            LocationSearchBone(
                previousLocation = if (inputType == PointInputType.from) null else leg.departure,
                nearByLocationDataSource = nearByLocationDataSource,
                searchQuery = if (inputType == PointInputType.from) leg.departureRequest else leg.arrivalRequest,
                recentSearchDataSourceTag = context,
                onSelect = { location, _ ->
                    (arrayOf<Bone>(this@showScreen) + parents).firstNotNullOfOrNull { it as? Spine }
                        ?.dismiss()
                    onChoose(location)
                }
            )
        val currentVisibleBone = (arrayOf<Bone>(this) + parents).firstNotNullOfOrNull { it as? Spine }?.skull
        // A search screen is already on top, don't stack another one
        if (currentVisibleBone is LocationSearchBone) return
        present(bone)
    }

    override fun Bone.presentLocationSearchScreen(
        inputType: PointInputType,
        leg: SearchLeg,
        onChoose: (SearchLocation) -> Unit
    ) {
        // The screen may open only after the permission dialog is answered, so it can appear after
        // this call has returned.
        checkLocationPermission {
            showScreen(inputType, leg, onChoose)
        }
    }

}
