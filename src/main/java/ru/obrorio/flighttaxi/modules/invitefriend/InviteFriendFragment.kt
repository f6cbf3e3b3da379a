package ru.obrorio.flighttaxi.modules.invitefriend

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration

import ru.obrorio.flighttaxi.core.composeviews.dialogs.BaseBottomSheetDialogContent
import ru.obrorio.flighttaxi.modules.invitefriend.compose.CompactInviteFriendContent
import ru.obrorio.flighttaxi.modules.invitefriend.compose.FullScreenInviteFriendContent

/**
 * Picks the invite layout from the current screen width and places it inside the shared
 * bottom-sheet container.
 */
@Composable
fun InviteFriendScreenContent(
    modifier: Modifier,
    bone: InviteFriendBone
) {
    // Reading the configuration here makes the content recompose when the width changes, for
    // example on rotation.
    val configuration = LocalConfiguration.current

    BaseBottomSheetDialogContent(
        modifier = modifier
    ) {
        // Narrow screens (320..359 dp) get the compact layout
        if (configuration.screenWidthDp in 320..359)
            // Widths below 320 dp also fall through to the full layout, the same as 360 dp and up.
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
