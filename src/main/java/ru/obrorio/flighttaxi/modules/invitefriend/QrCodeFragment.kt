/*
 * Shows a bottom sheet with a QR code for the referral link and reports its opening to analytics.
 * The link is read from BringFriendLinkStorage.referralLink as stored and is never fetched here,
 * so a null or empty link leaves the sheet blank.
 */
package ru.obrorio.flighttaxi.modules.invitefriend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.BasedBottomSheetDialogFragment

class QrCodeFragment : BasedBottomSheetDialogFragment<QrCodeBone>() {

    override val styleId = R.style.WhiteBottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition, and the remembered QR code with it, as soon as the view is
            // detached from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                val link = BringFriendLinkStorage.referralLink.orEmpty()
                // remember(link) calls generateAndSaveQrCode only when the link changes, not on
                // every recomposition.
                if (link.isNotEmpty()) QrCodeContent(Modifier.fillMaxWidth(), remember(link) { QrCodeStorage.generateAndSaveQrCode(link) })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bone.sendOPenInviteFriendQrCodeScreen()
    }
}
