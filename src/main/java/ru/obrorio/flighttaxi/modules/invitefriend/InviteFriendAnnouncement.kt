/*
 * Draws a 94dp-high invite banner as a ConstraintLayout: a background image stretched over the
 * whole card, an illustration on the right, a title and a description stacked on the left, and an
 * optional close button in the top-right corner. Taps on the card call onClick, and taps on the
 * close button call onClose. The close button is composed only when canClose is true; whether the
 * banner is shown at all is left to the caller.
 */
package ru.obrorio.flighttaxi.modules.invitefriend

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.blackWithOpacity20
import ru.obrorio.flighttaxi.ui.theme.frameGrey

@Composable
fun InviteFriendAnnouncement(
    modifier: Modifier = Modifier,
    canClose: Boolean = true,
    onClose: () -> Unit,
    onClick: () -> Unit
) {
    // The clip comes before clickable, so the touch ripple is cut to the same 8dp rounded corners
    // as the card.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .height(94.dp)
            .clip(shape = RoundedCornerShape(8.dp))
            .clickable { onClick.invoke() }
    ) {
        val (image, btnClose, title, description) = createRefs()

        // This image has no constraints, so it sits at the layout origin; fillMaxSize with
        // FillBounds stretches it to the card's size without keeping its aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.ic_invite_fr_card_bg),
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
            contentDescription = ""
        )

        Image(
            painter = painterResource(id = R.drawable.ic_invite_frient_img),
            modifier = Modifier.constrainAs(image) {
                // Linking both top and bottom to the parent centres the illustration vertically,
                // 19dp from the right edge.
                top.linkTo(parent.top)
                end.linkTo(parent.end, 19.dp)
                bottom.linkTo(parent.bottom)
            },
            contentDescription = ""
        )

        Text(
            modifier = Modifier.constrainAs(title) {
                top.linkTo(parent.top, 16.dp)
                start.linkTo(parent.start, 12.dp)
                // With fillToConstraints, the title spans from 12dp at the start to 108dp before
                // the end, so long text wraps instead of running under the illustration.
                end.linkTo(parent.end, 108.dp)
                width = Dimension.fillToConstraints
            },
            text = stringResource(id = R.string.bfscr_title),
            color = Color.White,
            style = MiraiTypography.accent2
        )

        Text(
            modifier = Modifier.constrainAs(description) {
                // The description has no end link, so it takes its own text width. The 500 is
                // passed as the string resource's format argument.
                start.linkTo(parent.start, 12.dp)
                top.linkTo(title.bottom, 8.dp)
            },
            text = stringResource(id = R.string.banner_bf_descr, 500),
            color = frameGrey,
            style = MiraiTypography.body5
        )

        if (canClose) {
            // The 45-degree rotation turns the plus icon into a cross. Because clickable comes
            // after padding, only the 4dp-inset inner area inside the round 18dp backing responds
            // to taps.
            Image(
                modifier = Modifier
                    .rotate(45f)
                    .size(18.dp)
                    .background(
                        color = blackWithOpacity20,
                        shape = RoundedCornerShape(18.dp)
                    )
                    .padding(4.dp)
                    .constrainAs(btnClose) {
                        top.linkTo(parent.top, 8.dp)
                        end.linkTo(parent.end, 8.dp)
                    }
                    .clickable { onClose.invoke() },
                painter = painterResource(id = R.drawable.ic_plus),
                contentDescription = ""
            )
        }
    }
}
