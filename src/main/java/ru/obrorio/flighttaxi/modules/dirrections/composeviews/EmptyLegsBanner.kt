/*
 * Draws a 100dp-tall rounded banner with a title and description on the left, an illustration on
 * the right and a small close icon in the top-end corner. Tapping the banner calls onClick, while
 * the close icon has its own onClose handler. The preview shows it at full width with empty
 * callbacks.
 */
package ru.obrorio.flighttaxi.modules.dirrections.composeviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.backgroundBanner
import ru.obrorio.flighttaxi.ui.theme.blackWithOpacity16

@Composable
fun EmptyLegsBanner(
    modifier: Modifier,
    onClick: () -> Unit,
    onClose: () -> Unit,
) {

    // The caller's modifier comes first, so the caller sets the width while the height is fixed
    // here. The rounded shape only shapes the background fill.
    Box(
        modifier
            .height(100.dp)
            .background(
                color = backgroundBanner,
                shape = RoundedCornerShape(12.dp)
            )
            .noRippleClickable(onClick),
        contentAlignment = Alignment.TopStart,
    ) {
        // align(CenterStart) overrides the Box's TopStart content alignment, so the text block is
        // centred vertically.
        Column(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = R.string.banner_exploreallempty_title),
                style = MiraiTypography.header5
            )
            Spacer(modifier = Modifier.height(8.dp))
            // A fixed 220dp width makes the description wrap at the same point whatever the
            // banner's width.
            Text(
                text = stringResource(id = R.string.banner_exploreallempty_descr),
                modifier = Modifier.width(220.dp),
                style = MiraiTypography.body3
            )
        }

        // Centred at 88dp tall inside the 100dp box, the image leaves 6dp above and below.
        Image(
            painter = painterResource(id = R.drawable.empty_leg_banner_image),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 12.dp)
                .size(width = 107.dp, height = 88.dp)
                .align(Alignment.CenterEnd)
        )

        // Modifier order shapes the icon: the 8dp outer padding insets it from the corner,
        // rotating by 45 degrees turns the plus into a cross, and an 18dp corner radius on a 16dp
        // square draws a full circle. The inner 2dp padding leaves 12dp for the icon itself.
        Image(
            painter = painterResource(id = R.drawable.ic_plus),
            contentDescription = "",
            modifier = Modifier
                .padding(top = 8.dp, end = 8.dp)
                .rotate(45f)
                .size(16.dp)
                .background(
                    color = blackWithOpacity16,
                    shape = RoundedCornerShape(18.dp)
                )
                .padding(2.dp)
                .align(Alignment.TopEnd)
                .noRippleClickable(onClose)
        )
    }
}

@Preview(showBackground = true)
@Composable
fun EmptyLegsBannerPreview() {
    EmptyLegsBanner(
        modifier = Modifier.fillMaxWidth(),
        onClick = {},
        onClose = {}
    )
}
