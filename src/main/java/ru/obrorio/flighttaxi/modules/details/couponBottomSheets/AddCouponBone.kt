/*
 * Drives the add-coupon bottom sheet by holding the callbacks the sheet invokes after an add
 * attempt and by routing QR scanning through a camera permission check. While adopted it listens
 * to the permission controller, so a camera grant that arrives after a request still opens the
 * scanner. Both paths present QrCodeScanBone and then dismiss this bone.
 */
package ru.obrorio.flighttaxi.modules.details.couponBottomSheets

import android.Manifest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import org.kodein.di.generic.instance
import pro.sollarex.bones.Bone
import pro.sollarex.bones.extensions.dismiss
import pro.sollarex.bones.extensions.present
import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.core.permissions.IPermissionController
import ru.obrorio.flighttaxi.modules.CertificateError
import ru.obrorio.flighttaxi.modules.qrcode.QrCodeScanBone
import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx

/**
 * AddCouponBottomSheet calls both callbacks with this bone as the first argument.
 */
class AddCouponBone(
    val successAction: (Bone) -> Unit,
    val errorAction: (Bone, CertificateError) -> Unit
) : AnalyticsPhalanx(), CoroutineScope by CoroutineScopeDelegate(), IPermissionController.Listener {

    override val seed = { AddCouponBottomSheet() }

    private val permissionController by instance<IPermissionController>()

    override fun onAdopted() {
        // Paired with removeDelegate in onOrphaned, so grants are handled only while the bone is
        // adopted.
        permissionController.listener.addDelegate(this)
    }

    override fun onOrphaned() {
        permissionController.listener.removeDelegate(this)
        coroutineContext.cancel()
    }

    override fun permissionWasGranted(permissionName: String) {
        // Grants for any other permission are ignored.
        if (permissionName == Manifest.permission.CAMERA) {
            present(QrCodeScanBone())
            dismiss()
        }
    }

    fun openQrCodeScan() {
        if (permissionController.checkPermission(Manifest.permission.CAMERA)) {
            present(QrCodeScanBone())
            dismiss()
        } else {
            // If the user grants the permission, the scanner is opened later from
            // permissionWasGranted.
            permissionController.requestCameraPermission()
        }
    }
}
