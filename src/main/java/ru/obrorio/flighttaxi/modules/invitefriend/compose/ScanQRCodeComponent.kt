/*
 * Shows a row with a QR icon and a label, and a tap on the row asks the bone to open the QR code
 * screen. The padding is applied before the click modifier, so the 8 dp vertical padding lies
 * outside the tap area. Icon and label are vertically centered with a 4 dp gap between them.
 */
package ru.obrorio.flighttaxi.modules.invitefriend.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.modules.invitefriend.InviteFriendBone
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.buttonActive

@Composable
fun ScanQRCodeComponent(
    modifier: Modifier = Modifier,
    bone: InviteFriendBone
) {
    Row(
        modifier = modifier
            .padding(vertical = 8.dp)
            .noRippleClickable {
                // This only forwards the tap; what opens, and how, is up to showQrCodeScreen on
                // the bone.
                bone.showQrCodeScreen()
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With no content description, screen readers rely on the label text for this row.
        Image(
            painter = painterResource(id = R.drawable.ic_qr_icon),
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = stringResource(id = R.string.addcpnbtmsht_scanqrcode_btn),
            color = buttonActive,
            style = MiraiTypography.button2
        )
    }
}
