/*
 * Renders the add-coupon sheet in Compose and wires its events to AddCouponBone. A successful add
 * calls successAction, and a failure whose cause is a CertificateError calls errorAction. The QR
 * button forwards to the bone's permission-checked scan, and close dismisses the bone.
 * onCreateDialog makes the sheet open expanded.
 */
package ru.obrorio.flighttaxi.modules.details.couponBottomSheets

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import pro.sollarex.bones.extensions.dismiss
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.BasedBottomSheetDialogFragment
import ru.obrorio.flighttaxi.modules.CertificateError
import ru.obrorio.flighttaxi.ui.customviews.profile.coupons.AddCouponSheetContent

class AddCouponBottomSheet : BasedBottomSheetDialogFragment<AddCouponBone>() {

    override val styleId: Int? =
        R.style.AppBottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            setContent {
                AddCouponSheetContent(
                    modifier = Modifier
                        .fillMaxWidth(),
                    bone = bone,
                    addCouponAction = {
                        it.onSuccess {
                            bone.successAction(bone)
                        }.onFailure {
                            // Only certificate errors are reported; other failures are ignored
                            (it.cause as? CertificateError)?.let { certificateError ->
                                bone.errorAction(bone, certificateError)
                            }
                        }
                    },
                    qrCodeClick = ::openQrCodeScanner,
                    closeClick = { bone.dismiss() }
                )
            }
        }

    private fun openQrCodeScanner() {
        // Permission checks and navigation live in the bone; the fragment only forwards the click.
        bone.openQrCodeScan()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Open the sheet fully expanded
            if (this is BottomSheetDialog) {
                // With skipCollapsed set, dragging the sheet down hides it instead of stopping at
                // the collapsed peek height.
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
