/*
 * Shows the compact invite-a-friend screen as one vertical column with a title, a subtitle, a
 * numbered list built from a string array, a tappable permission text and an invitation link
 * block. The same InviteFriendBone reaches both the tappable text, which calls its
 * requestPermission, and InvitationLinkComponent.
 */
package ru.obrorio.flighttaxi.modules.invitefriend.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
 * The caller's modifier is kept, and the column adds 16dp of horizontal padding on top of it, so
 * every child is inset the same amount.
 */
@Composable
fun CompactInviteFriendContent(
    modifier: Modifier,
    bone: InviteFriendBone,
) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.bfscr_title),
            style = MiraiTypography.header2,
            color = textPrimary
        )
        Spacer(Modifier.height(24.dp))
        // The string resource gets 500 as its only format argument.
        Text(
            text = stringResource(R.string.bfscr_subtitle, 500),
            style = MiraiTypography.accent2,
            color = black,
            modifier = Modifier
        )
        Spacer(Modifier.height(8.dp))
        // withIndex counts from zero, so index + 1 gives 1-based numbers: the first entry shows
        // "1." and the third "3.". An empty array draws no rows, which leaves the 8dp and 16dp
        // spacers next to each other.
        for ((index, descr) in stringArrayResource(R.array.bfscr_descr).withIndex()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = "${index + 1}.",
                    style = MiraiTypography.body5,
                    color = black
                )
                Spacer(Modifier.width(7.dp))
                Text(
                    text = descr,
                    style = MiraiTypography.body3,
                    color = black
                )
            }
            Spacer(Modifier.height(8.dp))
        }
        // The last row's own 8dp spacer comes before this one, so there are 24dp in all between
        // the list and the permission text.
        Spacer(Modifier.height(16.dp))
        // The tap goes straight to bone.requestPermission with no ripple, and nothing else on this
        // text reacts to it.
        Text(
            text = stringResource(R.string.cmn_allowconts_btn),
            style = MiraiTypography.button2,
            color = textActive,
            modifier = Modifier.noRippleClickable {
                bone.requestPermission()
            }
        )
        Spacer(Modifier.height(40.dp))
        InvitationLinkComponent(Modifier.fillMaxWidth(), bone)
    }
}
