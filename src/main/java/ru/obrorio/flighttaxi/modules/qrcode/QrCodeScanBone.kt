/*
 * Screen bone for QR scanning: it resolves a scanned Uri through DynamicLinkReceiver and passes
 * the resulting link to the root bone's referral handling, or presents a not-recognized error
 * sheet.
 */
package ru.obrorio.flighttaxi.modules.qrcode

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import pro.sollarex.bones.Bone
import pro.sollarex.bones.Phalanx
import pro.sollarex.bones.Spine
import pro.sollarex.bones.extensions.present
import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.core.extensions.rootBone
import ru.obrorio.flighttaxi.modules.CertificateError
import ru.obrorio.flighttaxi.modules.details.couponBottomSheets.CouponErrorBone

class QrCodeScanBone : Phalanx(), CoroutineScope by CoroutineScopeDelegate() {

    override val seed: () -> QrCodeScanFragment = { QrCodeScanFragment() }

    /**
     * Only the link Uri from the pair is used; the matched handler is ignored. A null result or a
     * missing root bone both lead to the error sheet.
     */
    suspend fun receiveLink(uri: Uri) {
        val data = DynamicLinkReceiver.receiveLinkByUri(uri)
        val rootBone = this.rootBone
        if (data == null || rootBone == null) {
            showNotRecognizeError()
            return
        }
        val link = data.second
        // Nearest Spine among this bone and its parents; without one the link is silently dropped
        val spine = (arrayOf<Bone>(this) + parents)
            .firstNotNullOfOrNull { it as? Spine } ?: return
        rootBone.handleReferralLink(link, spine, false)
    }

    private fun showNotRecognizeError() {
        // Shows a coupon error bone with the QR-not-recognized error text.
        present(CouponErrorBone(CertificateError.QrCodeNotRecognized().errorTextResId))
    }
}
