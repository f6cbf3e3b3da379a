/*
 * Builds a full-screen invite-a-friend layout as a single padded column, stacked from top to
 * bottom. It shows a title, a subtitle, a numbered list of steps, a clickable permission prompt,
 * an illustration, an invitation link, an "or" divider and a QR-code component. The same bone is
 * passed to the permission click, the link component and the QR component, so all three act on one
 * shared object.
 */
package ru.obrorio.flighttaxi.modules.invitefriend.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.modules.invitefriend.InviteFriendBone
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.black
import ru.obrorio.flighttaxi.ui.theme.textActive
import ru.obrorio.flighttaxi.ui.theme.textPrimary

/**
 * The caller's modifier gets 16dp of horizontal padding, which insets every child from the screen
 * edges.
 */
@Composable
fun FullScreenInviteFriendContent(modifier: Modifier, bone: InviteFriendBone) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.bfscr_title),
            color = textPrimary,
            style = MiraiTypography.header2
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The number 500 is passed as a format argument into the subtitle string resource.
        Text(
            modifier = Modifier,
            text = stringResource(R.string.bfscr_subtitle, 500),
            color = black,
            style = MiraiTypography.accent2
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Each entry in the string array becomes one row, numbered from its zero-based index. For
        // example, index 0 shows "1." and index 2 shows "3.". Every row is followed by an 8dp
        // spacer, and an empty array produces no rows.
        stringArrayResource(R.array.bfscr_descr).forEachIndexed { i, text ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(text = "${i + 1}.", color = black, style = MiraiTypography.body5)
                Spacer(modifier = Modifier.width(7.dp))
                Text(text = text, color = black, style = MiraiTypography.body3)
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            modifier = Modifier
                .noRippleClickable {
                    // A tap calls the bone's permission request, and the noRippleClickable
                    // modifier shows no ripple on press.
                    bone.requestPermission()
                },
            text = stringResource(R.string.cmn_allowconts_btn),
            color = textActive,
            style = MiraiTypography.button2
        )

        Spacer(modifier = Modifier.height(24.dp))
        // weight(1f) lets this box take whatever vertical space the other children leave, capped
        // at 300dp. On short screens it shrinks, and ContentScale.Fit keeps the image's
        // proportions inside the smaller box.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 300.dp)
                .weight(weight = 1f),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_pic_referal),
                contentDescription = null,
                contentScale = ContentScale.Fit
            )
        }

        Spacer(modifier = Modifier.height(24.dp))
        InvitationLinkComponent(modifier = Modifier.fillMaxWidth(), bone)
        Spacer(modifier = Modifier.height(12.dp))
        OrDivider(modifier = Modifier.fillMaxWidth())
        // This overrides the column's Start alignment for this one child, centring the QR
        // component horizontally.
        ScanQRCodeComponent(modifier = Modifier.align(Alignment.CenterHorizontally), bone)
        Spacer(modifier = Modifier.height(32.dp))
    }
}
