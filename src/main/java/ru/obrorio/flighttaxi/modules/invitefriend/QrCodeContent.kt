/*
 * Lays out an invite-a-friend QR code panel: a framed QR image, then a title and a centered
 * description taken from string resources, separated by fixed vertical spacers. QrCodeContent
 * builds the column and passes the caller's bitmap through to QrCodeView, which draws it. The
 * caller's modifier applies only to the outer column. Any Bitmap passed in is drawn stretched to
 * the inner square.
 */
package ru.obrorio.flighttaxi.modules.invitefriend

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.ui.theme.backgroundPrimary
import ru.obrorio.flighttaxi.ui.theme.black
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
fun QrCodeContent(modifier: Modifier, qrCodeBitmap: Bitmap) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {
        Spacer(modifier = Modifier.height(32.dp))

        // QrCodeView gets a bare Modifier, so its 288dp size comes only from its own code, not
        // from the caller's modifier.
        QrCodeView(
            modifier = Modifier,
            qrCodeBitmap = qrCodeBitmap
        )

        Spacer(modifier = Modifier.height(24.dp))

        Text(
            text = stringResource(R.string.bfscr_qrcodebtmsht_title),
            style = MiraiTypography.header3,
            color = black
        )

        Spacer(modifier = Modifier.height(8.dp))

        // The description is centered so wrapped lines stay aligned under the QR frame, and it
        // uses Compose's Color.Black rather than the theme black used for the title.
        Text(
            text = stringResource(R.string.bfscr_qrcodebtmsht_descr),
            style = MiraiTypography.body3,
            color = Color.Black,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(24.dp))
    }
}

@Composable
fun QrCodeView(modifier: Modifier, qrCodeBitmap: Bitmap) {
    // The outer rounded square in backgroundPrimary frames the code, and Center alignment places
    // the 185dp white box inside it, leaving (288 - 185) / 2 = 51.5dp of frame on each side.
    Box(
        modifier = modifier
            .size(288.dp)
            .background(
                color = backgroundPrimary,
                RoundedCornerShape(12.dp)
            ),
        contentAlignment = Alignment.Center
    ) {
        Box(
            Modifier
                .size(185.dp)
                .background(Color.White),
            Alignment.TopStart
        ) {
            // FillBounds stretches the bitmap to the 185dp square without keeping its aspect
            // ratio, so a square bitmap only scales while a non-square one would distort. The
            // empty contentDescription gives accessibility services no label.
            Image(
                bitmap = qrCodeBitmap.asImageBitmap(),
                contentDescription = "",
                Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }
    }
}
