/*
 * Draws a single dismissible banner for the given BannerType, wrapped in a box with 16 dp side
 * padding. Close and click events go to the caller's callbacks along with the banner value that
 * was shown.
 */
package ru.obrorio.flighttaxi.modules.dirrections.composeviews

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.obrorio.flighttaxi.core.utils.controllers.BannerType
import ru.obrorio.flighttaxi.modules.invitefriend.InviteFriendAnnouncement
import ru.obrorio.flighttaxi.modules.profile.FillAccountBanner

@Composable
fun AppBannerComponent(
    modifier: Modifier,
    banner: BannerType,
    onCloseBanner: (BannerType) -> Unit,
    onClickBanner: (BannerType) -> Unit,
) {
    // The 16 dp horizontal padding is chained after the caller's modifier, so it sits inside
    // whatever size or offset the caller set.
    Box(
        modifier = modifier
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Each branch captures the same banner instance in its lambdas, so callers get back
        // exactly what they passed in. Any subtype not listed falls to else and leaves the box
        // empty.
        when (banner) {
            is BannerType.FillProfileBanner -> {
                FillAccountBanner(
                    modifier = Modifier.fillMaxWidth(),
                    type = banner.type,
                    onClose = { onCloseBanner(banner) },
                    onClick = { onClickBanner(banner) },
                )
            }
            is BannerType.InviteFriendBanner -> InviteFriendAnnouncement(
                modifier = Modifier.fillMaxWidth(),
                onClose = { onCloseBanner(banner) },
                onClick = { onClickBanner(banner) },
            )
            is BannerType.EmptyLegsBanner -> EmptyLegsBanner(
                modifier = Modifier.fillMaxWidth(),
                onClick = { onClickBanner(banner) },
                onClose = { onCloseBanner(banner) }
            )
            else -> {}
        }
    }
}
