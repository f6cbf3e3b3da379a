/*
 * Draws a rounded promo card that asks the user to complete their profile. The card's title,
 * illustration and subtitle depend on the given FillAccountBannerType. A ConstraintLayout places
 * the text on the left, with its width limited by the illustration on the right, and puts a small
 * close button in the top-right corner. Tapping the card calls onClick. Tapping the close button
 * calls onClose. Both callbacks are passed in by the caller, so the banner keeps no state of its
 * own.
 */
package ru.obrorio.flighttaxi.modules.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.blackWithOpacity20
import ru.obrorio.flighttaxi.ui.theme.frameGrey

@Composable
fun FillAccountBanner(
    modifier: Modifier,
    type: FillAccountBannerType,
    onClose: () -> Unit,
    onClick: () -> Unit
) {
    // This when has no else branch, so any new FillAccountBannerType value must be given a title
    // here before the code compiles.
    val bannerText = when (type) {
        FillAccountBannerType.All -> stringResource(R.string.banner_fillprofile_title)
        FillAccountBannerType.EmailRequired -> stringResource(R.string.banner_addemail_title)
        FillAccountBannerType.NameRequired -> stringResource(R.string.banner_addname_title)
    }

    // Only All gets the one-star illustration; EmailRequired and NameRequired both fall through to
    // the two-star one.
    val imageResId = when (type) {
        FillAccountBannerType.All -> R.drawable.ic_profile_fill_banner_1_star
        else -> R.drawable.ic_profile_fill_banner_2_star
    }

    // Only NameRequired has its own description, so EmailRequired shows the same subtitle text as
    // All.
    val subtitleString = when (type) {
        FillAccountBannerType.NameRequired -> stringResource(R.string.banner_addname_descr)
        else -> stringResource(R.string.banner_fillprofile_descr)
    }

    // The gradient background uses the same 8dp rounded shape as the clip, so the corners of the
    // fill match the clipped outline.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(
                brush = Brush.linearGradient(
                    listOf(
                        Color(0xFF5F7EF7),
                        Color(0xFF7E61F5)
                    )
                ),
                shape = RoundedCornerShape(8.dp)
            )
            .noRippleClickable {
                onClick()
            },
    ) {
        // The refs are created up front because the title and subtitle link to image before the
        // Image itself is declared further down.
        val (image, close, title, subtitle) = createRefs()

        Text(
            modifier = Modifier.constrainAs(title) {
                top.linkTo(parent.top, 12.dp)
                start.linkTo(parent.start, 14.dp)
                // fillToConstraints stretches the title across the space between the start margin
                // and 21dp before the image, so long text wraps instead of running under the
                // picture.
                end.linkTo(image.start, 21.dp)

                width = Dimension.fillToConstraints
            },
            text = bannerText,
            color = Color.White,
            style = MiraiTypography.accent2
        )

        Text(
            modifier = Modifier.constrainAs(subtitle) {
                start.linkTo(parent.start, 14.dp)
                top.linkTo(title.bottom, 8.dp)
                // The subtitle stops 31dp before the image, 10dp narrower than the title. Its
                // bottom link to the parent gives the card its height.
                end.linkTo(image.start, 31.dp)
                bottom.linkTo(parent.bottom, 12.dp)

                width = Dimension.fillToConstraints
            },
            text = subtitleString,
            color = frameGrey,
            style = MiraiTypography.body5
        )

        Image(
            modifier = Modifier.constrainAs(image) {
                // Linking both top and bottom to the parent centres the illustration vertically
                // within the card's height.
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end, 22.dp)
            },
            painter = painterResource(id = imageResId),
            contentDescription = "",
        )
        // The plus icon is rotated 45 degrees so it reads as a cross. It has its own click
        // handler, separate from the card's onClick.
        Image(
            modifier = Modifier
                .rotate(45f)
                .size(18.dp)
                .background(blackWithOpacity20, RoundedCornerShape(18.dp))
                .padding(4.dp)
                .constrainAs(close) {
                    // The close button is pinned 8dp from the top-right corner, independent of the
                    // text and image constraints.
                    top.linkTo(parent.top, 8.dp)
                    end.linkTo(parent.end, 8.dp)
                }
                .noRippleClickable {
                    onClose()
                },
            painter = painterResource(id = R.drawable.ic_plus),
            contentDescription = "",
        )
    }
}
