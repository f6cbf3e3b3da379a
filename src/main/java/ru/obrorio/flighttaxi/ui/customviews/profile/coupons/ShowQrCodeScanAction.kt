/*
 * Wraps opening the QR code scan as a no-argument function: each invoke launches a coroutine in
 * coroutineScope that calls bone.showQrCodeScan.
 */
package ru.obrorio.flighttaxi.ui.customviews.profile.coupons

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShowQrCodeScanAction(
    private val coroutineScope: CoroutineScope,
    private val bone: ProfileCouponListBone
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            bone.showQrCodeScan()
        }
    }
}
