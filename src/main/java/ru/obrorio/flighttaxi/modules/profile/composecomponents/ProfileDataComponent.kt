/*
 * Draws a profile header row: avatar, an optional warning dot, a name and phone column, and a
 * notification bell. The avatar comes from the profile photo URL through an injected image loader,
 * or a bundled placeholder when there is no photo. Tapping the row calls onClick without a ripple,
 * and the bell has its own notificationClick handler. A preview feeds the row a mock profile.
 */
package ru.obrorio.flighttaxi.modules.profile.composecomponents

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.generic.instance
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.ProfileNetworkImage
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.services.network.models.res.Profile
import ru.obrorio.flighttaxi.services.providers.ImageLoaderProvider
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.statusWarning
import ru.obrorio.flighttaxi.ui.theme.textPrimary


@Composable
fun ProfileDataComponent(
    modifier: Modifier,
    profile: Profile,
    notificationClick: () -> Unit,
    onClick: () -> Unit
) {
    // Resolved from the global Kodein container by delegation; it is read only in the photo branch
    // below.
    val imageLoaderProvider: ImageLoaderProvider by Kodein.global.instance()

    Row(
        modifier.noRippleClickable { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        if (profile.photo != null) {
            // The "{index}" token in the URL picks the image size, so a photo of "a/{index}.jpg"
            // is loaded as "a/270x270.jpg".
            val img = profile.photo?.replace("{index}", "270x270")
            // Clipping a 48dp square with a 24dp corner radius makes the photo a full circle.
            ProfileNetworkImage(
                url = img ?: "",
                modifier = Modifier
                    .size(48.dp)
                    .clip(RoundedCornerShape(24.dp)),
                imageLoader = imageLoaderProvider.imageLoader,
                scaleType = ContentScale.Crop
            )
        } else {
            // A null contentDescription marks this placeholder as decorative for accessibility
            // services.
            Image(
                painter = painterResource(id = R.drawable.ic_empty_avatar_light),
                contentDescription = null,
                modifier = Modifier.size(48.dp)
            )
        }

        // Both branches take a 12dp slot, so the name column starts at the same offset whether or
        // not the 6dp warning dot is drawn in its top end corner.
        if (profile.isEmpty()) {
            Box(modifier = Modifier.width(12.dp)) {
                Box(
                    modifier = Modifier
                        .padding(2.dp)
                        .size(6.dp)
                        .background(statusWarning, RoundedCornerShape(3.dp))
                        .align(Alignment.TopEnd)
                )
            }
        } else Spacer(modifier = Modifier.width(12.dp))


        // The 48dp height matches the avatar, and weight(1f) takes all remaining width, which
        // pushes the bell to the far end.
        Column(
            modifier = Modifier
                .height(48.dp)
                .weight(1f)
                .align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null or empty first name shows the cmn_urname_txt string resource instead.
            Text(
                text = if (profile.firstName.isNullOrEmpty()) stringResource(
                    id = R.string.cmn_urname_txt
                ) else profile.firstName ?: "",
                color = textPrimary,
                overflow = TextOverflow.Ellipsis,
                style = MiraiTypography.header8
            )

            Spacer(modifier = Modifier.height(4.dp))

            Text(
                text = profile.phone,
                color = textPrimary,
                style = MiraiTypography.accent3
            )
        }

        // This click handler is separate from the row's onClick, so the bell can trigger a
        // different action.
        Image(
            painter = painterResource(id = R.drawable.ic_notification_bell),
            contentDescription = "",
            modifier = Modifier.noRippleClickable { notificationClick() }
        )
    }
}

@Preview
@Composable
fun ProfileDataComponentPreview() {
    // Uses the mock profile and no-op lambdas so the preview renders without real data or
    // navigation.
    ProfileDataComponent(modifier = Modifier.fillMaxWidth(), Profile.mockProfile, {}, {})
}
