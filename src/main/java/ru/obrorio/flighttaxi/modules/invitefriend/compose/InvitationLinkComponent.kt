/*
 * Renders an invite section: a dim section title above a row holding a copyable link field and a
 * square share button. The link field copies the referral link through the bone when tapped, and
 * the button asks the bone to share it. Nothing is stored here; the link text comes from
 * bone.referralLink each time this is composed.
 */
package ru.obrorio.flighttaxi.modules.invitefriend.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.modules.invitefriend.InviteFriendBone
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.backgroundPrimary
import ru.obrorio.flighttaxi.ui.theme.buttonActive
import ru.obrorio.flighttaxi.ui.theme.textDim
import ru.obrorio.flighttaxi.ui.theme.textPrimary

/**
 * The caller's modifier is applied only to the outer Column, so the caller controls where the
 * section sits and how wide it is.
 */
@Composable
fun InvitationLinkComponent(
    modifier: Modifier,
    bone: InviteFriendBone
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.bfscr_sectiontitle),
            color = textDim,
            style = MiraiTypography.accent2
        )
        Spacer(modifier = Modifier.height(6.dp))
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            // weight(1f) makes this field take all the row width left after the 12dp spacer and
            // the share box. It is placed before padding, so the rounded background covers that
            // whole width.
            Row(
                modifier = Modifier
                    .background(
                        color = backgroundPrimary,
                        shape = RoundedCornerShape(12.dp)
                    )
                    .weight(1f)
                    .padding(16.dp)
                    .noRippleClickable { bone.copyLinkToClipboard() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_copy),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(10.dp))
                // Copying the link into a local val lets the null check smart-cast it. When it is
                // null, the field shows only the copy icon but still keeps its tap action.
                val link = bone.referralLink
                if (link != null) {
                    // With maxLines 1 and Clip, a long link is cut off at the field's edge instead
                    // of wrapping or showing an ellipsis.
                    Text(
                        text = link,
                        color = textPrimary,
                        style = MiraiTypography.body3,
                        overflow = TextOverflow.Clip,
                        maxLines = 1
                    )
                }
            }
            Spacer(modifier = Modifier.width(12.dp))
            // The share box has no weight, so it keeps the icon's size plus 16dp of padding on
            // each side.
            Box(
                modifier = Modifier
                    .background(
                        color = buttonActive,
                        shape = RoundedCornerShape(12.dp)
                    )
                    .padding(16.dp)
                    .noRippleClickable { bone.shareInviteLink() }
            ) {
                // The white tint replaces the drawable's own colours so the icon stays visible on
                // the buttonActive background.
                Image(
                    painter = painterResource(R.drawable.ic_share_suggest),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(Color.White)
                )
            }
        }
    }
}
