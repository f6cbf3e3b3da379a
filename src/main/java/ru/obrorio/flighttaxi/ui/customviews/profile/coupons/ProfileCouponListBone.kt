/*
 * Runs the coupon list screen. It creates the fragment as its seed and listens for permission
 * results only while adopted. It opens the QR code scan right away, or later once camera
 * permission is granted. The sheet state is shared with the screen, and closing sets the sheet
 * content to Empty before the hide animation runs.
 */
package ru.obrorio.flighttaxi.ui.customviews.profile.coupons

import android.Manifest
import android.content.res.Resources

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.kodein.di.generic.instance

import pro.sollarex.bones.extensions.present

import ru.obrorio.flighttaxi.core.delegates.MonotonicCoroutineScopeDelegate
import ru.obrorio.flighttaxi.core.permissions.IPermissionController
import ru.obrorio.flighttaxi.modules.qrcode.QrCodeScanBone
import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx

class ProfileCouponListBone : AnalyticsPhalanx(), CoroutineScope by MonotonicCoroutineScopeDelegate(),
    IPermissionController.Listener {

    private val permissionController: IPermissionController by instance()

    /**
     * Starts hidden and skips the half-expanded stop, so showing goes straight to full. The
     * density comes from system resources, not from the fragment's context.
     */
    var scaffoldState = ModalBottomSheetState(ModalBottomSheetValue.Hidden, Density(Resources.getSystem().displayMetrics.density), isSkipHalfExpanded = true)

    override val seed = { ProfileCouponListFragment() }

    override fun onOrphaned() {
        // Cancels any hide launched by permissionWasGranted and stops listening, which undoes
        // onAdopted.
        coroutineContext.cancel()
        permissionController.listener.removeDelegate(this)
    }

    override fun onAdopted() {
        permissionController.listener.addDelegate(this)
    }

    suspend fun showQrCodeScan() {
        // Without camera permission it only asks for it and returns. The scan then opens from
        // permissionWasGranted.
        if (!permissionController.checkPermission(Manifest.permission.CAMERA)) {
            permissionController.requestCameraPermission()
            return
        }

        scaffoldState.hide()
        present(QrCodeScanBone())
    }

    override fun permissionWasGranted(permissionName: String) {
        if (permissionName == Manifest.permission.CAMERA) {
            present(QrCodeScanBone())
            // permissionWasGranted is not suspend, so the hide runs in this bone's own scope.
            launch {
                scaffoldState.hide()
            }
        }
    }

    /**
     * Hides the sheet and empties it. The sheet state offers no public jump, so the hide is
     * animated either way.
     */
    suspend fun closBottomSheet(type: MutableState<CouponBottomSheetState>, withAnimation: Boolean = true) {
        type.value = CouponBottomSheetState.Empty
        scaffoldState.hide()
    }
}

suspend fun closBottomSheet(bone: ProfileCouponListBone, type: MutableState<CouponBottomSheetState>) = bone.closBottomSheet(type)
