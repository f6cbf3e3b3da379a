/*
 * Builds the invite-a-friend bottom sheet in Compose. InviteFriendFragment hosts a ComposeView
 * whose content starts from bone.referralLink. If that link is null or empty, it fetches one from
 * BringFriendLinkStorage once. InviteFriendScreenContent wraps either the compact or the full
 * layout in the shared bottom-sheet frame, chosen by screen width. Opening the sheet also sends an
 * analytics event through the bone.
 */
package ru.obrorio.flighttaxi.modules.invitefriend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.dialogs.BaseBottomSheetDialogContent
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.BasedBottomSheetDialogFragment
import ru.obrorio.flighttaxi.modules.invitefriend.compose.CompactInviteFriendContent
import ru.obrorio.flighttaxi.modules.invitefriend.compose.FullScreenInviteFriendContent

@Composable
fun InviteFriendScreenContent(
    modifier: Modifier,
    bone: InviteFriendBone
) {
    val configuration = LocalConfiguration.current

    BaseBottomSheetDialogContent(
        modifier = modifier
    ) {
        // Narrow screens (320..359 dp) get the compact layout
        if (configuration.screenWidthDp in 320..359)
            // The range is inclusive: 320 and 359 dp pick this layout, while 319 or 360 dp fall to
            // the full-screen layout.
            CompactInviteFriendContent(
                modifier = Modifier.fillMaxWidth(),
                bone = bone
            )
        else
            FullScreenInviteFriendContent(
                modifier = Modifier.fillMaxWidth(),
                bone = bone
            )
    }
}

/**
 * The invite sheet; the referral link is fetched when the storage has none yet.
 */
class InviteFriendFragment : BasedBottomSheetDialogFragment<InviteFriendBone>() {

    /**
     * Applies the white bottom-sheet dialog theme, the same one QrCodeFragment uses.
     */
    override val styleId: Int? = R.style.WhiteBottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // Remembered so that a fetched link survives recomposition; the initial value is
                // read from the bone only once.
                var link by remember { mutableStateOf(bone.referralLink) }
                // Keyed on Unit, this fetch runs once while the content stays composed, and only
                // when the link is still missing.
                LaunchedEffect(Unit) {
                    if (link.isNullOrEmpty()) link = BringFriendLinkStorage.receiveReferralLink()
                }
                // The content is not passed link, so key(link) is what discards and rebuilds it,
                // with fresh remembered state, once a fetched link replaces the initial one.
                key(link) { InviteFriendScreenContent(Modifier.fillMaxWidth(), bone) }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The event is sent after super so the base fragment has finished its own view setup
        // first.
        bone.sendOpenInviteFriendAnalyticsEvent()
    }
}
